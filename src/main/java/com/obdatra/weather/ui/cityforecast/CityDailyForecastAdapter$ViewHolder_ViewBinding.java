/*
 * Connects a daily-forecast row's view fields to the views in its inflated layout, and releases
 * them again. The constructor looks up each id under source and stores the typed view in the
 * holder. unbind clears those same fields and then its own target, so it can only run once.
 */
package com.obdatra.weather.ui.cityforecast;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityDailyForecastAdapter$ViewHolder_ViewBinding<T extends CityDailyForecastAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  public CityDailyForecastAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the quoted text names the
    // field in that message.
    target.tvDayOfTheWeek = Utils.findRequiredViewAsType(source, R.id.tvDayOfTheWeek, "field 'tvDayOfTheWeek'", TextView.class);
    target.ivDayWeather = Utils.findRequiredViewAsType(source, R.id.ivDayWeather, "field 'ivDayWeather'", ImageView.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvDayTempMax, "field 'tvMaxTemp'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvDayTempMin, "field 'tvMinTemp'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDayOfTheWeek = null;
    target.ivDayWeather = null;
    target.tvMaxTemp = null;
    target.tvMinTemp = null;
    target.item = null;

    this.target = null;
  }
}

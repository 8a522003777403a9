/*
 * Connects an hourly-forecast row's fields for the hour, icon, temperature and clickable container
 * to the views in its layout, and clears them in unbind. A second unbind throws, because target is
 * null by then.
 */
package com.obdatra.weather.ui.cityforecast;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityHourlyForecastAdapter$ViewHolder_ViewBinding<T extends CityHourlyForecastAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CityHourlyForecastAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.tvHourOfTheDay = Utils.findRequiredViewAsType(source, R.id.tvHourOfTheDay, "field 'tvHourOfTheDay'", TextView.class);
    target.ivHourWeather = Utils.findRequiredViewAsType(source, R.id.ivHourWeather, "field 'ivHourWeather'", ImageView.class);
    target.tvHourTemp = Utils.findRequiredViewAsType(source, R.id.tvHourTemp, "field 'tvHourTemp'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHourOfTheDay = null;
    target.ivHourWeather = null;
    target.tvHourTemp = null;
    target.item = null;

    // Cleared last, so a null target marks the binding as released.
    this.target = null;
  }
}

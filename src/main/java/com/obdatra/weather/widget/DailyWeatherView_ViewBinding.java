/*
 * Fills the four child views of a DailyWeatherView by id when constructed and nulls them again in
 * unbind, after which the binding cannot be reused. No listeners are attached, so unbind only
 * clears fields and the stored target.
 */
package com.obdatra.weather.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

/**
 * Allow view binding
 *
 * @param <T> objects to bind
 */
public class DailyWeatherView_ViewBinding<T extends DailyWeatherView> implements Unbinder {
  protected T target;

  public DailyWeatherView_ViewBinding(T target, View source) {
    this.target = target;

    // Ids and field names differ here: tvDayTempMax fills tvMaxTemp and tvDayTempMin fills
    // tvMinTemp. Each lookup throws if the view is absent or has the wrong type.
    target.tvDayOfTheWeek = Utils.findRequiredViewAsType(source, R.id.tvDayOfTheWeek, "field 'tvDayOfTheWeek'", TextView.class);
    target.ivDayWeather = Utils.findRequiredViewAsType(source, R.id.ivDayWeather, "field 'ivDayWeather'", ImageView.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvDayTempMax, "field 'tvMaxTemp'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvDayTempMin, "field 'tvMinTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDayOfTheWeek = null;
    target.ivDayWeather = null;
    target.tvMaxTemp = null;
    target.tvMinTemp = null;

    // Dropping target releases the view and arms the guard above.
    this.target = null;
  }
}

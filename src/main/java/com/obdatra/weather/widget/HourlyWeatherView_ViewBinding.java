/*
 * Fills the hour label, icon and temperature views of an HourlyWeatherView by id when constructed,
 * and nulls them plus the stored target in unbind. unbind may succeed only once, and no listeners
 * are involved.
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
public class HourlyWeatherView_ViewBinding<T extends HourlyWeatherView> implements Unbinder {
  protected T target;

  public HourlyWeatherView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    target.tvHourOfTheDay = Utils.findRequiredViewAsType(source, R.id.tvHourOfTheDay, "field 'tvHourOfTheDay'", TextView.class);
    target.ivHourWeather = Utils.findRequiredViewAsType(source, R.id.ivHourWeather, "field 'ivHourWeather'", ImageView.class);
    target.tvHourTemp = Utils.findRequiredViewAsType(source, R.id.tvHourTemp, "field 'tvHourTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHourOfTheDay = null;
    target.ivHourWeather = null;
    target.tvHourTemp = null;

    // Cleared after the fields, so any later unbind call hits the guard.
    this.target = null;
  }
}

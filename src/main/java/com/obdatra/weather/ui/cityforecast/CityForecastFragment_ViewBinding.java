/*
 * Looks up each view of the forecast screen by id under a root view, checks its type and stores it
 * in the matching fragment field. unbind sets all of those fields, and its own target, to null, so
 * a second unbind throws. The binding covers the three views the ViewFlipper switches between, the
 * current-weather views and both lists. setupViews and the show methods rely on it having run
 * first.
 */
package com.obdatra.weather.ui.cityforecast;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityForecastFragment_ViewBinding<T extends CityForecastFragment> implements Unbinder {
  protected T target;

  public CityForecastFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the quoted text, if its id is missing under source
    // or the view has another type. One absent view therefore stops the binding of every field
    // after it.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.weatherDetailRefresh = Utils.findRequiredViewAsType(source, R.id.weatherDetailRefresh, "field 'weatherDetailRefresh'", SwipeRefreshLayout.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCurrentWeather = Utils.findRequiredViewAsType(source, R.id.tvCurrentWeather, "field 'tvCurrentWeather'", TextView.class);
    target.ivCurrentWeather = Utils.findRequiredViewAsType(source, R.id.ivCurrentWeather, "field 'ivCurrentWeather'", ImageView.class);
    target.recyclerViewDaily = Utils.findRequiredViewAsType(source, R.id.recyclerViewDaily, "field 'recyclerViewDaily'", RecyclerView.class);
    target.recyclerViewHourly = Utils.findRequiredViewAsType(source, R.id.recyclerViewHourly, "field 'recyclerViewHourly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so the show methods must not run on it until
    // a new binding is made.
    target.viewFlipper = null;
    target.errorLayout = null;
    target.progressBar = null;
    target.weatherDetailRefresh = null;
    target.tvTemperature = null;
    target.tvCity = null;
    target.tvCurrentWeather = null;
    target.ivCurrentWeather = null;
    target.recyclerViewDaily = null;
    target.recyclerViewHourly = null;

    this.target = null;
  }
}

package com.obdatra.weather.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obdatra.weather.R;

/**
 * The custom view to render a hour with hourly forecast
 */
public class HourlyWeatherView extends FrameLayout {

  /** TextView where resides the hour of the day*/
  @BindView(R.id.tvHourOfTheDay) TextView tvHourOfTheDay;
  /**ImageView where resides weather icon of the hour */
  @BindView(R.id.ivHourWeather) ImageView ivHourWeather;
  /**TextView where resides temperature of the hour */
  @BindView(R.id.tvHourTemp) TextView tvHourTemp;

  public HourlyWeatherView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Update the hour of the day
   * @param hour in string
   */
  public void setHourOfTheDay(String hour) {
    // Fields are set by HourlyWeatherView_ViewBinding and nulled by its unbind(), so setters work
    // only between the two.
    tvHourOfTheDay.setText(hour);
  }

  /**
   * Update the image of hour weather
   */
  public void setHourWeatherImage(int icon) {
    // icon must be a drawable resource id, loaded with a null theme.
    ivHourWeather.setImageDrawable(ResourcesCompat.getDrawable(getResources(), icon, null));
  }

  /**
   * Update temperature of hour
   *
   * @param temperature of the hour in string
   */
  public void setTemp(String temperature) {
    tvHourTemp.setText(temperature);
  }
}

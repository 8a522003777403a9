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
 * The custom view to render a day with daily forecast
 */
public class DailyWeatherView extends FrameLayout {

  /** TextView where resides the day of the week*/
  @BindView(R.id.tvDayOfTheWeek) TextView tvDayOfTheWeek;
  /**ImageView where resides weather icon of the day */
  @BindView(R.id.ivDayWeather) ImageView ivDayWeather;
  /**TextView where resides maximum temperature of the day */
  @BindView(R.id.tvDayTempMax) TextView tvMaxTemp;
  /**TextView where resides minimum temperature of the day */
  @BindView(R.id.tvDayTempMin) TextView tvMinTemp;

  public DailyWeatherView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Update the day of the week
   * @param dayOfTheWeek day of the week in string
   */
  public void setDayOfTheWeek(String dayOfTheWeek) {
    // The view fields are set by DailyWeatherView_ViewBinding and nulled by its unbind(), so these
    // setters work only while bound. The text is shown as given.
    tvDayOfTheWeek.setText(dayOfTheWeek);
  }

  /**
   * Update the image of day weather
   */
  public void setDayWeatherImage(int icon) {
    // icon must be a drawable resource id. It is loaded with a null theme, so no theme attributes
    // apply.
    ivDayWeather.setImageDrawable(ResourcesCompat.getDrawable(getResources(), icon, null));
  }

  /**
   * Update max temperature
   * @param temp max temperature in string
   */
  public void setMaxTemp(String temp) {
    tvMaxTemp.setText(temp);
  }

  /**
   * Update min temperature
   * @param temp min temperature in string
   */
  public void setMinTemp(String temp) {
    tvMinTemp.setText(temp);
  }
}

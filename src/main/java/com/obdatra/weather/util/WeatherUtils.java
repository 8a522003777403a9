package com.obdatra.weather.util;

import com.obdatra.weather.R;

public class WeatherUtils {

    /**
     * The forecast service answers in degrees Fahrenheit; Celsius is converted from them.
     */
    public static String formatTemperature(double fahrenheit, boolean celsius) {
        double value = celsius ? (fahrenheit - 32) * 5 / 9 : fahrenheit;
        return Math.round(value) + "\u00b0";
    }

    /**
     * The drawable for one of the forecast service's icon names; an unknown name gets a neutral
     * one.
     */
    public static int getWeatherIcon(String icon) {
        if (icon == null) return R.drawable.ic_weather_unknown;
        switch (icon) {
            case "clear-day":
                return R.drawable.ic_clear_day;
            case "clear-night":
                return R.drawable.ic_clear_night;
            case "rain":
                return R.drawable.ic_rain;
            case "snow":
                return R.drawable.ic_snow;
            case "sleet":
                return R.drawable.ic_sleet;
            case "wind":
                return R.drawable.ic_wind;
            case "fog":
                return R.drawable.ic_fog;
            case "cloudy":
                return R.drawable.ic_cloudy;
            case "partly-cloudy-day":
                return R.drawable.ic_partly_cloudy_day;
            case "partly-cloudy-night":
                return R.drawable.ic_partly_cloudy_night;
            default:
                return R.drawable.ic_weather_unknown;
        }
    }
}

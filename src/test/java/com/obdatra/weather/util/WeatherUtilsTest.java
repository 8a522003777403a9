/*
 * Checks WeatherUtils' temperature text, which comes from a Fahrenheit value with a flag to
 * convert it to Celsius and is rounded with a degree sign, and its icon lookup by name.
 */
package com.obdatra.weather.util;

import static org.junit.Assert.assertEquals;

import com.obdatra.weather.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class WeatherUtilsTest {

    @Test
    public void temperatureIsConvertedFromFahrenheitAndRounded() {
        assertEquals("100\u00b0", WeatherUtils.formatTemperature(212, true));
        // (0 - 32) * 5 / 9 is -17.78, which rounds to -18. With false the value stays in
        // Fahrenheit, so 71.6 rounds to 72.
        assertEquals("-18\u00b0", WeatherUtils.formatTemperature(0, true));
        assertEquals("72\u00b0", WeatherUtils.formatTemperature(71.6, false));
    }

    @Test
    public void eachIconNameHasItsOwnDrawableAndUnknownNamesShareOne() {
        String[] names = {"clear-day", "clear-night", "rain", "snow", "sleet", "wind", "fog", "cloudy",
                "partly-cloudy-day", "partly-cloudy-night"};
        Set<Integer> icons = new HashSet<>();
        for (String name : names) {
            icons.add(WeatherUtils.getWeatherIcon(name));
        }
        // The set must then grow by one, so none of the ten names maps to the unknown icon and no
        // two names share a drawable.
        icons.add(R.drawable.ic_weather_unknown);
        assertEquals(names.length + 1, icons.size());
        assertEquals(R.drawable.ic_weather_unknown, WeatherUtils.getWeatherIcon("hail"));
        assertEquals(R.drawable.ic_weather_unknown, WeatherUtils.getWeatherIcon(null));
    }
}

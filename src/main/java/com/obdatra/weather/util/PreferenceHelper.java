package com.obdatra.weather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings, in the default shared preferences: Celsius (the default) or Fahrenheit,
 * and whether the list looks up the device location (off by default).
 */
public class PreferenceHelper {
    private static final String KEY_CELSIUS = "celsius_degrees";
    private static final String KEY_LOCATION = "location_enabled";

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean isCelsiusDegrees() {
        return preferences.getBoolean(KEY_CELSIUS, true);
    }

    public void setCelsiusDegrees(boolean celsius) {
        preferences.edit().putBoolean(KEY_CELSIUS, celsius).apply();
    }

    public boolean isLocationEnabled() {
        return preferences.getBoolean(KEY_LOCATION, false);
    }

    public void setLocationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_LOCATION, enabled).apply();
    }
}

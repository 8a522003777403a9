/*
 * Turns the forecast's epoch seconds into a weekday name or a 24-hour time, using the default
 * locale and time zone.
 */
package com.obdatra.weather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the forecast's epoch seconds in the device's time zone.
 */
public class DateFormatter {

    public static String formatDayName(int epochSeconds) {
        // Multiplying by 1000L widens to long first, so 2,000,000,000 seconds becomes milliseconds
        // without int overflow.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(epochSeconds * 1000L));
    }

    public static String formatTime(int epochSeconds) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(epochSeconds * 1000L));
    }
}

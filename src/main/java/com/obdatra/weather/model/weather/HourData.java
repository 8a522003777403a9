package com.obdatra.weather.model.weather;

/**
 * One hour of the forecast service's hourly block, and the shape of its current conditions; time
 * is in epoch seconds.
 */
public class HourData {
    private Long time;
    private String summary;
    private String icon;
    private double temperature;

    public Long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperature() {
        return temperature;
    }
}

package com.obdatra.weather.model.weather;

/**
 * One day of the forecast service's daily block; time is in epoch seconds.
 */
public class Data {
    private Long time;
    private String summary;
    private String icon;
    private double temperatureMax;
    private double temperatureMin;

    public Long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }
}

/*
 * Mirrors the forecast service's JSON answer: one current HourData, an hourly block of HourData
 * and a daily block of Data, each block wrapping its entries in a data list.
 */
package com.obdatra.weather.data.dto;

import com.obdatra.weather.model.weather.Data;
import com.obdatra.weather.model.weather.HourData;

import java.util.List;

/**
 * The forecast service's answer: current conditions, then hourly and daily blocks.
 */
public class ForecastDto {
    private HourData currently;
    private Block<HourData> hourly;
    private Block<Data> daily;

    public HourData getCurrently() {
        return currently;
    }

    public Block<HourData> getHourly() {
        return hourly;
    }

    public Block<Data> getDaily() {
        return daily;
    }

    /**
     * One generic wrapper serves both blocks, since the hourly and daily parts differ only in
     * entry type.
     */
    public static class Block<T> {
        private List<T> data;

        public List<T> getData() {
            return data;
        }
    }
}

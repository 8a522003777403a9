/*
 * Feeds hourly forecast entries into a RecyclerView, one inflated row per entry. Each holder
 * writes the time, icon and temperature, and shows the entry's summary as a toast on tap.
 * setForecasts replaces the whole list in place and redraws every row. The context and unit flag
 * come from the constructor and serve all rows.
 */
package com.obdatra.weather.ui.cityforecast;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdatra.weather.R;
import com.obdatra.weather.model.weather.HourData;
import com.obdatra.weather.util.DateFormatter;
import com.obdatra.weather.util.WeatherUtils;

import java.util.List;

public class CityHourlyForecastAdapter extends RecyclerView.Adapter<CityHourlyForecastAdapter.ViewHolder> {

    /**
     * The constructor's list itself, which setForecasts empties and refills, so it has to support
     * clear and addAll.
     */
    private List<HourData> forecasts;
    private Context context;
    private LayoutInflater inflater;
    private boolean celsius;

    public CityHourlyForecastAdapter(List<HourData> forecasts, Context context, boolean celsius) {
        this.forecasts = forecasts;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.celsius = celsius;
    }

    @Override
    public CityHourlyForecastAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_view_hourly_weather, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHourlyForecastAdapter.ViewHolder holder, int position) {
        // position is in range because getItemCount reports this same list's size.
        holder.bind(forecasts.get(position));
    }

    public void setForecasts(List<HourData> forecasts) {
        this.forecasts.clear();
        this.forecasts.addAll(forecasts);
        // Refreshes every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.forecasts.size();
    }

    /**
     * Inner, so bind uses the adapter's context and celsius directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHourOfTheDay)
        TextView tvHourOfTheDay;

        @BindView(R.id.ivHourWeather)
        ImageView ivHourWeather;

        @BindView(R.id.tvHourTemp)
        TextView tvHourTemp;

        @BindView(R.id.item)
        RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(final HourData data) {
            tvHourOfTheDay.setText(DateFormatter.formatTime(data.getTime().intValue()));
            ivHourWeather.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    WeatherUtils.getWeatherIcon(data.getIcon()), null));
            tvHourTemp.setText(WeatherUtils.formatTemperature(data.getTemperature(), celsius));
            // Replaced on every bind because holders are recycled; data is final, so the listener
            // shows the entry this row shows now.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, data.getSummary(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

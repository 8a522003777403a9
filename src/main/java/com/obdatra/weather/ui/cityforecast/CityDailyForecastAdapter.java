/*
 * Feeds a list of daily forecasts into a RecyclerView, one inflated row per entry.
 * onBindViewHolder hands each entry to its holder. The holder writes the day name, the high and
 * low temperatures and an icon, and sets a click that shows the summary as a toast. setForecasts
 * swaps the whole list and redraws every row. The context and celsius flag given to the
 * constructor apply to all rows.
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
import com.obdatra.weather.model.weather.Data;
import com.obdatra.weather.util.DateFormatter;
import com.obdatra.weather.util.WeatherUtils;

import java.util.List;

public class CityDailyForecastAdapter extends RecyclerView.Adapter<CityDailyForecastAdapter.ViewHolder> {

    /**
     * The constructor's list is kept as given and changed in place by setForecasts, so it must
     * support clear and addAll.
     */
    private List<Data> forecasts;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the constructor sets this, so it stays fixed for the adapter's life; showing another
     * unit needs a new adapter.
     */
    private boolean celsius;

    public CityDailyForecastAdapter(List<Data> forecasts, Context context, boolean celsius) {
        this.forecasts = forecasts;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.celsius = celsius;
    }

    @Override
    public CityDailyForecastAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of parent, because RecyclerView adds it itself; parent
        // is still passed so the row's layout params come from it.
        View view = inflater.inflate(R.layout.custom_view_daily_weather, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityDailyForecastAdapter.ViewHolder holder, int position) {
        holder.bind(forecasts.get(position));
    }

    public void setForecasts(List<Data> forecasts) {
        // Clearing first means an empty argument leaves no rows, and the entries given are copied
        // into the adapter's own list.
        this.forecasts.clear();
        this.forecasts.addAll(forecasts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.forecasts.size();
    }

    /**
     * Inner rather than static, so bind reads the adapter's context and celsius.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDayOfTheWeek)
        TextView tvDayOfTheWeek;

        @BindView(R.id.ivDayWeather)
        ImageView ivDayWeather;

        @BindView(R.id.tvDayTempMax)
        TextView tvMaxTemp;

        @BindView(R.id.tvDayTempMin)
        TextView tvMinTemp;

        @BindView(R.id.item)
        RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(final Data data) {
            tvDayOfTheWeek.setText(DateFormatter.formatDayName(data.getTime().intValue()));
            tvMaxTemp.setText(WeatherUtils.formatTemperature(data.getTemperatureMax(), celsius));
            tvMinTemp.setText(WeatherUtils.formatTemperature(data.getTemperatureMin(), celsius));
            ivDayWeather.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    WeatherUtils.getWeatherIcon(data.getIcon()), null));
            // Set again on each bind because holders are reused: the listener holds the entry last
            // bound, so the toast matches the row on screen.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, data.getSummary(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

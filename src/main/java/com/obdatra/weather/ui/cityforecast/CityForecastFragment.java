/*
 * Shows one place's forecast: the current temperature, summary and icon, plus horizontal daily and
 * hourly lists. A ViewFlipper switches between a progress bar, the content and an error panel. The
 * injected presenter drives the screen through the CityForecastView methods: loadForecast calls
 * showLoading, then either showForecast followed by showContent, or showError. onCreate must run
 * first: it reads the place from the arguments, injects the presenter, attaches this view and
 * reads the unit preference. onViewCreated then binds the views, builds the adapters and starts
 * the first load, and both swipe-to-refresh and a tap on the error panel reload the same place.
 */
package com.obdatra.weather.ui.cityforecast;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obdatra.weather.R;
import com.obdatra.weather.data.dto.ForecastDto;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.model.weather.Data;
import com.obdatra.weather.model.weather.HourData;
import com.obdatra.weather.ui.base.BaseFragment;
import com.obdatra.weather.util.PreferenceHelper;
import com.obdatra.weather.util.ViewFlipperUtils;
import com.obdatra.weather.util.WeatherUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class CityForecastFragment extends BaseFragment
                                  implements View.OnClickListener, CityForecastView {
    @Inject
    CityForecastPresenter presenter;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.weatherDetailRefresh)
    SwipeRefreshLayout weatherDetailRefresh;

    @BindView(R.id.tvTemperature)
    TextView tvTemperature;

    @BindView(R.id.tvCity)
    TextView tvCity;

    @BindView(R.id.tvCurrentWeather)
    TextView tvCurrentWeather;

    @BindView(R.id.ivCurrentWeather)
    ImageView ivCurrentWeather;

    @BindView(R.id.recyclerViewDaily)
    RecyclerView recyclerViewDaily;

    @BindView(R.id.recyclerViewHourly)
    RecyclerView recyclerViewHourly;

    private CityDailyForecastAdapter dailyAdapter;

    private CityHourlyForecastAdapter hourlyAdapter;

    /**
     * Parsed as JSON from the "city" argument in onCreate and reused by every load; it stays null
     * if that key is absent.
     */
    private Place city;

    /**
     * Read once in onCreate, before setupViews passes it to both adapters, so a changed preference
     * shows only when the fragment is created again.
     */
    private boolean celsius;

    private void setupViews() {
        weatherDetailRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadForecast(city);
            }
        });
        weatherDetailRefresh.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        LinearLayoutManager dailyLlm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager hourlyLlm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewDaily.setHasFixedSize(true);
        recyclerViewHourly.setHasFixedSize(true);
        recyclerViewDaily.setLayoutManager(dailyLlm);
        recyclerViewHourly.setLayoutManager(hourlyLlm);
        // Each adapter gets its own empty ArrayList, which setForecasts later fills in place.
        dailyAdapter = new CityDailyForecastAdapter(new ArrayList<Data>(), getActivity(), celsius);
        hourlyAdapter = new CityHourlyForecastAdapter(new ArrayList<HourData>(), getActivity(), celsius);
        recyclerViewHourly.setAdapter(hourlyAdapter);
        recyclerViewDaily.setAdapter(dailyAdapter);

    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // The fragment needs an argument bundle here, and its "city" entry holds the place as
        // JSON.
        if (bundle.containsKey("city")) {
            city = new Gson().fromJson(bundle.getString("city"), Place.class);
        }
    }

    @Override
    public void showForecast(ForecastDto forecast) {
        tvTemperature.setText(WeatherUtils.formatTemperature(forecast.getCurrently().getTemperature(), celsius));
        // The name comes from the place that was passed in, not from the forecast.
        tvCity.setText(city.getName());
        tvCurrentWeather.setText(forecast.getCurrently().getSummary());
        ivCurrentWeather.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                WeatherUtils.getWeatherIcon(forecast.getCurrently().getIcon()), null));
        // Both lists are replaced whole, and each adapter then redraws all its rows.
        dailyAdapter.setForecasts(forecast.getDaily().getData());
        hourlyAdapter.setForecasts(forecast.getHourly().getData());
    }

    @Override
    public void showContent() {
        // Also stops the swipe spinner, since a pull-to-refresh load ends either here or in
        // showError.
        weatherDetailRefresh.setRefreshing(false);
        ViewFlipperUtils.setDisplayedView(viewFlipper, weatherDetailRefresh);
    }

    @Override
    public void showError() {
        weatherDetailRefresh.setRefreshing(false);
        ViewFlipperUtils.setDisplayedView(viewFlipper, errorLayout);
    }

    @Override
    public void showLoading() {
        // Leaves the swipe spinner as it is; showContent or showError turns it off.
        ViewFlipperUtils.setDisplayedView(viewFlipper, progressBar);
    }

    @Override
    public void onClick(View v) {
        // Only the error panel is registered with this listener, in onViewCreated, and any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.error_layout:
                presenter.loadForecast(city);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
        // Injection must come before setView, because presenter is null until then.
        getComponent().injectCityForecastFragment(this);
        this.presenter.setView(this);
        this.celsius = PreferenceHelper.getInstance(getActivity()).isCelsiusDegrees();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forecast_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupViews and the load, which both use them. The load comes
        // last so the adapters already exist when showForecast runs.
        ButterKnife.bind(this, view);
        errorLayout.setOnClickListener(this);
        setupViews();
        presenter.loadForecast(city);
    }

    /**
     * A load still pending when the views go would write to them; onViewCreated loads again.
     */
    @Override
    public void onDestroyView() {
        presenter.cancelLoad();
        super.onDestroyView();
    }

}

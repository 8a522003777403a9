package com.obdatra.weather.ui.cityforecast;

import android.util.Log;

import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.data.dto.ForecastDto;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class CityForecastPresenter extends BasePresenter<CityForecastView> {
    private ForecastRepository repository;
    private Subscription subscription;

    @Inject
    public CityForecastPresenter(ForecastRepository repository) {
        this.repository = repository;
    }

    /**
     * Data is set before the content is shown, so the list never appears empty after a load.
     */
    private void onForecastReceived(ForecastDto forecast) {
        getView().showForecast(forecast);
        getView().showContent();
    }

    /**
     * city must not be null. Each call starts a new request and overwrites the stored subscription
     * without ending the old one, so a fast refresh can deliver two results.
     */
    public void loadForecast(Place city) {
        getView().showLoading();
        this.subscription =
                repository
                        .getForecast(city.getLatitude(), city.getLongitude())
                        .subscribe(new Subscriber<ForecastDto>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("AAAAA", e.toString());
                                // Any failure shows the error view, where a tap reloads.
                                getView().showError();
                            }

                            @Override
                            public void onNext(ForecastDto forecast) {
                                onForecastReceived(forecast);
                            }
                        });
    }
}

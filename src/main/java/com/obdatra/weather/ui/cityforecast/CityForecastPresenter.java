/*
 * Loads a forecast for a place from the repository and passes the outcome to a CityForecastView.
 * Only one request at a time is tracked, in subscription: loadForecast ends the old one before
 * subscribing again, and cancelLoad ends it on demand. A successful value leads to showForecast
 * and then showContent, while an error is logged and leads to showError.
 */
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
    /**
     * The latest request, which is null before the first load.
     */
    private Subscription subscription;

    @Inject
    public CityForecastPresenter(ForecastRepository repository) {
        this.repository = repository;
    }

    private void onForecastReceived(ForecastDto forecast) {
        // The views are filled before the flipper shows them, so the content view is not shown
        // with older values.
        getView().showForecast(forecast);
        getView().showContent();
    }

    /**
     * Ends a pending load, so its result reaches no view.
     */
    public void cancelLoad() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    /**
     * city must not be null. Each call ends the previous request before it starts a new one, so
     * only the latest result is shown.
     */
    public void loadForecast(Place city) {
        cancelLoad();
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
                                Log.e("CityForecastPresenter", e.toString());
                                getView().showError();
                            }

                            @Override
                            public void onNext(ForecastDto forecast) {
                                onForecastReceived(forecast);
                            }
                        });
    }
}

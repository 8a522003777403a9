package com.obdatra.weather.data;

import android.location.Location;

import com.obdatra.weather.data.dto.ForecastDto;
import com.obdatra.weather.data.local.LocalDataSource;
import com.obdatra.weather.data.remote.ForecastService;
import com.obdatra.weather.model.place.Place;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One door to the saved cities and the web services. Network calls run on the io scheduler and
 * deliver on the main thread, where the presenters touch their views.
 */
public class ForecastRepository {
    private final ForecastService service;
    private final LocalDataSource localDataSource;
    // Settings, read when the app's component is built: -Dweather.maps.url, -Dweather.maps.key
    // and -Dweather.forecast.key (the forecast's base URL is -Dweather.forecast.url, read in
    // MainApplication).
    private final String mapsUrl;
    private final String mapsKey;
    private final String forecastKey;

    @Inject
    public ForecastRepository(ForecastService service, LocalDataSource localDataSource) {
        this.service = service;
        this.localDataSource = localDataSource;
        this.mapsUrl = System.getProperty("weather.maps.url", "https://maps.googleapis.com/maps/api/");
        this.mapsKey = System.getProperty("weather.maps.key", "");
        this.forecastKey = System.getProperty("weather.forecast.key", "");
    }

    /**
     * Emits the saved places sorted by id, then again after every change to them.
     */
    public Observable<RealmResults<Place>> getSavedPlaces(Realm realm) {
        return localDataSource.getSavedPlaces(realm).asObservable();
    }

    public boolean isPlaceSaved(Realm realm, String placeId) {
        return localDataSource.isPlaceSaved(realm, placeId);
    }

    public Observable<Response<ResponseBody>> getCities(String query, String language) {
        return onMainThread(service.getCities(mapsUrl + "place/autocomplete/json", query, "(cities)", language, mapsKey));
    }

    public Observable<Response<ResponseBody>> getPlaceDetails(String placeId, String language) {
        return onMainThread(service.getPlaceDetails(mapsUrl + "place/details/json", placeId, language, mapsKey));
    }

    public Observable<Response<ResponseBody>> getAddress(Location location, String language) {
        String latLng = location.getLatitude() + "," + location.getLongitude();
        return onMainThread(service.getAddress(mapsUrl + "geocode/json", latLng, language, mapsKey));
    }

    public Observable<ForecastDto> getForecast(double latitude, double longitude) {
        return onMainThread(service.getForecast(forecastKey, latitude, longitude));
    }

    private static <T> Observable<T> onMainThread(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

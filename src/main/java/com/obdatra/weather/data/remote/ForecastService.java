/*
 * Declares the Retrofit calls behind the repository. getForecast builds a relative path that
 * Retrofit resolves against the base URL. The other three pass a full @Url that replaces the base
 * URL, and their parameters go on as a query string. The place and geocoding calls return the raw
 * Response so the caller reads the status and the body itself.
 */
package com.obdatra.weather.data.remote;

import com.obdatra.weather.data.dto.ForecastDto;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The forecast lives under the Retrofit base URL; the place and geocoding calls take their full
 * URL, since those services live elsewhere.
 */
public interface ForecastService {

    /**
     * The path is key, then latitude and longitude joined by a comma, e.g. key/52.52,13.405, with
     * each double written as its string form.
     */
    @GET("{key}/{latitude},{longitude}")
    Observable<ForecastDto> getForecast(@Path("key") String key,
                                        @Path("latitude") double latitude,
                                        @Path("longitude") double longitude);

    /**
     * types narrows the predictions; the repository passes (cities), and the caller supplies input
     * from the search box.
     */
    @GET
    Observable<Response<ResponseBody>> getCities(@Url String url,
                                                 @Query("input") String input,
                                                 @Query("types") String types,
                                                 @Query("language") String language,
                                                 @Query("key") String key);

    /**
     * The place id goes out under the query name placeid, in lower case.
     */
    @GET
    Observable<Response<ResponseBody>> getPlaceDetails(@Url String url,
                                                       @Query("placeid") String placeId,
                                                       @Query("language") String language,
                                                       @Query("key") String key);

    /**
     * latLng is the latitude,longitude string the repository builds from a Location.
     */
    @GET
    Observable<Response<ResponseBody>> getAddress(@Url String url,
                                                  @Query("latlng") String latLng,
                                                  @Query("language") String language,
                                                  @Query("key") String key);
}

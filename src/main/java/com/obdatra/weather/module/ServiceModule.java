/*
 * Turns the Retrofit instance into a ForecastService implementation. The binding is unscoped, so
 * each request creates a new one.
 */
package com.obdatra.weather.module;

import com.obdatra.weather.data.remote.ForecastService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ServiceModule {
  @Provides
  ForecastService provideForecastService(Retrofit retrofit) {
    return retrofit.create(ForecastService.class);
  }
}

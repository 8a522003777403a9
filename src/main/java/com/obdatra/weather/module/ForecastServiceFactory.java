/*
 * Builds the forecast service by handing the Retrofit from its provider to
 * ServiceModule.provideForecastService. Nothing is cached here, so each get creates the service
 * again with whatever Retrofit the provider returns. In DaggerAppComponent, that is the one cached
 * Retrofit.
 */
package com.obdatra.weather.module;

import com.obdatra.weather.data.remote.ForecastService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForecastServiceFactory implements Factory<ForecastService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ForecastServiceFactory(ServiceModule module,
                                Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Reading the Retrofit provider inside provide defers building the HTTP stack until a service is
   * first needed.
   */
  public ForecastService provide() {
    return Preconditions.checkNotNull(
            module.provideForecastService(retrofitProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForecastService get() {
    return provide();
  }

  public static Factory<ForecastService> create(ServiceModule module,
                                                   Provider<Retrofit> retrofitProvider) {
    return new ForecastServiceFactory(module, retrofitProvider);
  }
}

/*
 * Supplies ForecastRepository instances through Dagger's Factory interface. create wraps the two
 * providers, and each get() pulls a service and a data source from them and hands both to the
 * repository's constructor. That constructor reads its maps and forecast settings from system
 * properties, so properties set later only reach repositories built after that.
 */
package com.obdatra.weather.data;

import com.obdatra.weather.data.local.LocalDataSource;
import com.obdatra.weather.data.remote.ForecastService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a repository from the service and data source providers on every get(); the component
 * caches the result.
 */
public final class ForecastRepositoryFactory implements Factory<ForecastRepository> {
  /**
   * Kept as providers rather than instances, so each get() asks them afresh; whether the same
   * service is returned is up to the providers.
   */
  private final Provider<ForecastService> forecastServiceProvider;
  private final Provider<LocalDataSource> localDataSourceProvider;

  public ForecastRepositoryFactory(Provider<ForecastService> forecastServiceProvider,
                                   Provider<LocalDataSource> localDataSourceProvider) {
    // Java asserts only run with assertions enabled; without them a null provider is stored and
    // only shows up when get() calls it.
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ForecastRepository get() {
    // Each call constructs a new repository.
    return new ForecastRepository(forecastServiceProvider.get(), localDataSourceProvider.get());
  }

  public static Factory<ForecastRepository> create(Provider<ForecastService> forecastServiceProvider,
                                                   Provider<LocalDataSource> localDataSourceProvider) {
    return new ForecastRepositoryFactory(forecastServiceProvider, localDataSourceProvider);
  }
}

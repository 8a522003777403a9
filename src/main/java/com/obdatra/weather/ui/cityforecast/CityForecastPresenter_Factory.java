/*
 * Builds a new presenter on each call to get. It asks the repository provider for a repository and
 * constructs the presenter with it. It then runs the members injector on the new instance and
 * returns that instance.
 */
package com.obdatra.weather.ui.cityforecast;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.obdatra.weather.data.ForecastRepository;

import javax.inject.Provider;

public final class CityForecastPresenter_Factory implements Factory<CityForecastPresenter> {
  private final MembersInjector<CityForecastPresenter> membersInjector;
  private final Provider<ForecastRepository> repositoryProvider;

  public CityForecastPresenter_Factory(
      MembersInjector<CityForecastPresenter> membersInjector,
      Provider<ForecastRepository> repositoryProvider) {  
    // These null checks only apply when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CityForecastPresenter get() {  
    // The injector runs after construction, so any injected fields are set once the constructor
    // has finished.
    return MembersInjectors.injectMembers(membersInjector, new CityForecastPresenter(repositoryProvider.get()));
  }

  public static Factory<CityForecastPresenter> create(
      MembersInjector<CityForecastPresenter> membersInjector,
      Provider<ForecastRepository> repositoryProvider) {  
      return new CityForecastPresenter_Factory(membersInjector, repositoryProvider);
  }
}

/*
 * Sets a fragment's presenter field from a provider, asking the provider for a value on every
 * injection.
 */
package com.obdatra.weather.ui.cityforecast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityForecastFragment_MembersInjector implements MembersInjector<CityForecastFragment> {
  private final Provider<CityForecastPresenter> presenterProvider;

  public CityForecastFragment_MembersInjector(
      Provider<CityForecastPresenter> presenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CityForecastFragment> create(Provider<CityForecastPresenter> presenterProvider) {  
      return new CityForecastFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CityForecastFragment instance) {  
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.presenter = presenterProvider.get();
  }
}

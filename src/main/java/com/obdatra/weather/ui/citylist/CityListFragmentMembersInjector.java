/*
 * Dagger members injector that fills CityListFragment's presenter field from a provider. The
 * fragment triggers it through its component in onCreate, before calling setView. injectMembers
 * and injectFragment do the same work, and a null fragment throws NullPointerException.
 */
package com.obdatra.weather.ui.citylist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityListFragmentMembersInjector implements MembersInjector<CityListFragment> {
  
  private final Provider<CityListPresenter> presenterProvider;
  
  public CityListFragmentMembersInjector(Provider<CityListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CityListFragment> create(Provider<CityListPresenter> presenterProvider) {    
      return new CityListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CityListFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(CityListFragment instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Builds a CityListPresenter on demand for the injection graph: each get call pulls a fresh
 * repository and Realm from the two providers and passes them to the presenter's constructor. It
 * then runs the members injector on that new object, so any injected fields are filled after
 * construction. The static create method only wraps the constructor.
 */
package com.obdatra.weather.ui.citylist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.realm.Realm;

import javax.inject.Provider;

import com.obdatra.weather.data.ForecastRepository;

/**
 * MVP factory of CityListPresenter
 */
public final class CityListPresenterFactory implements Factory<CityListPresenter> {
  private final MembersInjector<CityListPresenter> membersInjector;
  private final Provider<ForecastRepository> repositoryProvider;
  private final Provider<Realm> realmProvider;

  public CityListPresenterFactory(MembersInjector<CityListPresenter> membersInjector,
      Provider<ForecastRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    // These asserts run only when assertions are enabled, so without them a null argument is
    // stored as is and fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override public CityListPresenter get() {
    // Constructor arguments come first and field injection second; the returned presenter is the
    // same instance the members injector just filled.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CityListPresenter(repositoryProvider.get(), realmProvider.get()));
  }

  public static Factory<CityListPresenter> create(
      MembersInjector<CityListPresenter> membersInjector,
      Provider<ForecastRepository> repositoryProvider,
      Provider<Realm> realmProvider) {
    return new CityListPresenterFactory(membersInjector, repositoryProvider, realmProvider);
  }
}

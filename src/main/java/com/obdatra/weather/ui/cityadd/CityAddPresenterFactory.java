/*
 * Supplies CityAddPresenter instances for dependency injection. It keeps three providers, each
 * checked with an assert, and uses them on every request. create() is a static shortcut to the
 * constructor.
 */
package com.obdatra.weather.ui.cityadd;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.obdatra.weather.data.ForecastRepository;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Each get() builds a new CityAddPresenter from the repository and Realm providers, then returns
 * the result of passing it with membersInjector to MembersInjectors.injectMembers.
 */
public final class CityAddPresenterFactory implements Factory<CityAddPresenter> {

    /**
     * Applied to each new presenter after construction.
     */
    private final MembersInjector<CityAddPresenter> membersInjector;

    private final Provider<ForecastRepository> repositoryProvider;

    private final Provider<Realm> realmProvider;

    public CityAddPresenterFactory(MembersInjector<CityAddPresenter> membersInjector,
                                   Provider<ForecastRepository> repositoryProvider,
                                   Provider<Realm> realmProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
    }

    @Override
    public CityAddPresenter get() {
        return newCityAddPresenter();
    }

    public static Factory<CityAddPresenter> create(MembersInjector<CityAddPresenter> membersInjector,
                                                        Provider<ForecastRepository> repositoryProvider,
                                                        Provider<Realm> realmProvider) {
        return new CityAddPresenterFactory(membersInjector, repositoryProvider, realmProvider);
    }

    public CityAddPresenter newCityAddPresenter() {
        // The repository and Realm are fetched from their providers on each call, right before
        // construction.
        return MembersInjectors.injectMembers(membersInjector, new CityAddPresenter(repositoryProvider.get(), realmProvider.get()));
    }

}

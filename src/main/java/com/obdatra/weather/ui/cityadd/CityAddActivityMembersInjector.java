/*
 * Sets the presenter field of a CityAddActivity from a presenter provider. Injecting into null
 * throws NullPointerException.
 */
package com.obdatra.weather.ui.cityadd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityAddActivityMembersInjector implements MembersInjector<CityAddActivity> {

    private final Provider<CityAddPresenter> presenterProvider;

    public CityAddActivityMembersInjector(Provider<CityAddPresenter> presenterProvider) {
        // This assert is checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CityAddActivity> create(Provider<CityAddPresenter> presenterProvider) {
        return new CityAddActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CityAddActivity instance) {
        injectPresenter(instance);
    }

    /**
     * Each call stores whatever presenterProvider.get() returns at that moment.
     */
    public void injectPresenter(CityAddActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

}

/*
 * Produces the app's default SharedPreferences by passing the application from its provider to
 * AppModule.provideSharedPreferences, and throws NullPointerException on a null result. The module
 * is called on every get. DaggerAppComponent wraps this factory in DoubleCheck with a cached
 * application provider, so the preferences are looked up once per component.
 */
package com.obdatra.weather.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(AppModule module,
                                  Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public SharedPreferences provide() {
    return Preconditions.checkNotNull(
            module.provideSharedPreferences(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return provide();
  }

  public static Factory<SharedPreferences> create(AppModule module,
                                                     Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}

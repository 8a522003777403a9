/*
 * Builds the OkHttp cache by passing the application from its provider to
 * NetworkModule.provideCache, and throws NullPointerException on a null result. The module is
 * called on every get, so single-instance behaviour comes from the DoubleCheck wrapper that
 * DaggerAppComponent puts around this factory. The application provider given there is itself
 * cached.
 */
package com.obdatra.weather.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;
  private final Provider<Application> applicationProvider;

  public CacheFactory(NetworkModule module,
                      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public Cache provide() {
    return Preconditions.checkNotNull(
            module.provideCache(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    return provide();
  }

  public static Factory<Cache> create(NetworkModule module,
                                         Provider<Application> applicationProvider) {
    return new CacheFactory(module, applicationProvider);
  }
}

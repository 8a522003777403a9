/*
 * Builds the OkHttp client by passing the cache from its provider to
 * NetworkModule.provideOkHttpClient, and throws NullPointerException on a null client. Each get
 * calls the module again. DaggerAppComponent wraps this factory in DoubleCheck, so there the cache
 * is requested and the client built only once.
 */
package com.obdatra.weather.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Cache> cacheProvider;

  public OkHttpClientFactory(NetworkModule module,
                             Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  public OkHttpClient provide() {
    return Preconditions.checkNotNull(
            module.provideOkHttpClient(cacheProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provide();
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
                                                Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, cacheProvider);
  }
}

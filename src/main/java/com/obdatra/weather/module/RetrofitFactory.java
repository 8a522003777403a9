/*
 * Builds Retrofit by passing the Gson and the OkHttp client from its two providers to
 * NetworkModule.provideRetrofit, and throws NullPointerException if the module returns null. It
 * caches nothing itself. DaggerAppComponent wraps it in DoubleCheck and gives it cached Gson and
 * client providers, so a single Retrofit shares one client and that client's cache.
 */
package com.obdatra.weather.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(NetworkModule module,
                         Provider<Gson> gsonProvider,
                         Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Java evaluates arguments left to right, so when neither exists yet, the Gson is built before
   * the client.
   */
  public Retrofit provide() {
    return Preconditions.checkNotNull(
            module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provide();
  }

  public static Factory<Retrofit> create(NetworkModule module,
                                                Provider<Gson> gsonProvider,
                                                Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }
}

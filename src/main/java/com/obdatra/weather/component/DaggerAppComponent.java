/*
 * Implements AppComponent as a chain of providers: the application feeds the shared preferences
 * and the HTTP cache, and the cache feeds the OkHttp client. Gson and the client feed Retrofit,
 * Retrofit yields the forecast service, and that service plus a local data source build the
 * repository. Most providers are wrapped in DoubleCheck, which creates the value on the first get
 * and returns that same value afterwards, matching the @Singleton bindings. The rest run their
 * module method on every get. Instances are made only through the Builder, which needs an
 * AppModule and a NetworkModule.
 */
package com.obdatra.weather.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.data.ForecastRepositoryFactory;
import com.obdatra.weather.data.local.LocalDataSource;
import com.obdatra.weather.data.remote.ForecastService;
import com.obdatra.weather.module.AppModule;
import com.obdatra.weather.module.ApplicationFactory;
import com.obdatra.weather.module.CacheFactory;
import com.obdatra.weather.module.ContextFactory;
import com.obdatra.weather.module.ForecastServiceFactory;
import com.obdatra.weather.module.GsonFactory;
import com.obdatra.weather.module.LocalDataSourceFactory;
import com.obdatra.weather.module.NetworkModule;
import com.obdatra.weather.module.OkHttpClientFactory;
import com.obdatra.weather.module.RealmFactory;
import com.obdatra.weather.module.RealmModule;
import com.obdatra.weather.module.RetrofitFactory;
import com.obdatra.weather.module.ServiceModule;
import com.obdatra.weather.module.SharedPreferencesFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Realm> realmProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ForecastService> forecastServiceProvider;

  private Provider<LocalDataSource> localDataSourceProvider;

  private Provider<ForecastRepository> repositoryProvider;

  /**
   * Construction happens only through Builder.build, after its module checks have run.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached, but provideContext returns the same application object each time.
    this.contextProvider = ContextFactory.create(builder.appModule);

    this.applicationProvider =
            DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesFactory.create(
                builder.appModule, applicationProvider));

    // Cached, so realm() hands every caller the one Realm opened on the first request.
    this.realmProvider = DoubleCheck.provider(RealmFactory.create(builder.realmModule));

    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));

    this.cacheProvider = DoubleCheck.provider(
        CacheFactory.create(builder.networkModule, applicationProvider));

    this.okHttpClientProvider = DoubleCheck.provider(
            OkHttpClientFactory.create(builder.networkModule, cacheProvider));

    this.retrofitProvider = DoubleCheck.provider(
            RetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));

    // Not cached: each get asks the cached Retrofit to create the service again.
    this.forecastServiceProvider =
        ForecastServiceFactory.create(builder.serviceModule, retrofitProvider);

    // Not cached: each get constructs a new LocalDataSource.
    this.localDataSourceProvider =
        LocalDataSourceFactory.create(builder.realmModule);

    // Cached, so repository() returns the same repository on every call.
    this.repositoryProvider =
            DoubleCheck.provider(ForecastRepositoryFactory.create(
            forecastServiceProvider, localDataSourceProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Realm realm() {
    return realmProvider.get();
  }

  @Override
  public ForecastRepository repository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private RealmModule realmModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private ServiceModule serviceModule;

    private Builder() {}

    /**
     * AppModule and NetworkModule must be supplied, or this throws IllegalStateException.
     * RealmModule and ServiceModule have no setters here, so build always creates them with their
     * no-argument constructors.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // A null module throws NullPointerException here.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}

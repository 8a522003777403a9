package com.obdatra.weather.module;

import com.obdatra.weather.data.local.LocalDataSource;

import dagger.Module;
import dagger.Provides;

import io.realm.i;

import javax.inject.Singleton;

/**
 * Local storage bindings: one shared database handle and a new data source per request.
 */
@Module
public class RealmModule {

    @Provides
    @Singleton
    i provideRealm() {
        return i.l();
    }

    @Provides
    LocalDataSource provideLocalDataSource() {
        return new LocalDataSource();
    }
}

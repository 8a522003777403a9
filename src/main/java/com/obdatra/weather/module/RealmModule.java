/*
 * Provides the default Realm as a singleton, and an unscoped LocalDataSource that is built new on
 * each request.
 */
package com.obdatra.weather.module;

import com.obdatra.weather.data.local.LocalDataSource;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

@Module
public class RealmModule {

    @Provides
    @Singleton
    Realm provideRealm() {
        // Relies on the default configuration that MainApplication.onCreate sets.
        return Realm.getDefaultInstance();
    }

    @Provides
    LocalDataSource provideLocalDataSource() {
        return new LocalDataSource();
    }
}

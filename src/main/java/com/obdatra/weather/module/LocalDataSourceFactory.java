/*
 * Returns a LocalDataSource from RealmModule on every get. The module builds a new object each
 * time and DaggerAppComponent does not cache this factory, so each consumer gets its own instance.
 * A null result throws NullPointerException.
 */
package com.obdatra.weather.module;

import com.obdatra.weather.data.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataSourceFactory implements Factory<LocalDataSource> {
    private final RealmModule module;

    public LocalDataSourceFactory(RealmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LocalDataSource get() {
        return provide();
    }

    public LocalDataSource provide() {
        return Preconditions.checkNotNull(module.provideLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalDataSource> create(RealmModule module) {
        return new LocalDataSourceFactory(module);
    }
}

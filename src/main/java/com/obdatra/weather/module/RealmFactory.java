package com.obdatra.weather.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.i;

/**
 * Raw provider for the realm handle; the component wraps it for single-instance caching.
 */
public final class RealmFactory implements Factory<i> {
    private final RealmModule module;

    public RealmFactory(RealmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public i get() {
        return provide();
    }

    /**
     * A null handle from the module fails here with an exception.
     */
    public i provide() {
        return Preconditions.checkNotNull(module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<i> create(RealmModule module) {
        return new RealmFactory(module);
    }
}

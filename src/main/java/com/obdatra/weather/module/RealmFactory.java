/*
 * Opens the default Realm through RealmModule on every get and rejects null. DaggerAppComponent
 * caches this factory, so there only the first get opens a Realm.
 */
package com.obdatra.weather.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmFactory implements Factory<Realm> {
    private final RealmModule module;

    public RealmFactory(RealmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Realm get() {
        return provide();
    }

    public Realm provide() {
        return Preconditions.checkNotNull(module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Realm> create(RealmModule module) {
        return new RealmFactory(module);
    }
}

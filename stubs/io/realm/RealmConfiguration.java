// Stand-in for Realm's Java API (not served for the JVM): see README, "Stand-ins".
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for one database: every Realm opened with the same configuration shares its tables and
 * its change listeners. The data lives in memory only.
 */
public class RealmConfiguration {
    final Map<Class<?>, List<Object>> tables = new HashMap<>();
    final List<Runnable> changeListeners = new ArrayList<>();

    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Nothing to migrate in memory. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}

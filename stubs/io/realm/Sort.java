// Stand-in for Realm's Java API (not served for the JVM): see README, "Stand-ins".
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

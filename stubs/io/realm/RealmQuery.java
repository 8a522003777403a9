// Stand-in for Realm's Java API (not served for the JVM): see README, "Stand-ins".
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on the named fields of one model class; every condition must hold.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, final int from, final int to) {
        final Field field = field(fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                long value = ((Number) Realm.get(field, object)).longValue();
                // Only int bounds are offered and values are compared as long, whereas real Realm
                // also has long, float, double and date overloads.
                return value >= from && value <= to;
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        final Field field = field(fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return Objects.equals(Realm.get(field, object), value);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        // The rows are read once, when the results are built, while real Realm's results follow
        // later commits by themselves.
        return new RealmResults<>(this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        return new RealmResults<>(this, field(fieldName), sort);
    }

    /** The largest value of a numeric field among the matching objects, or null when none match. */
    public Number max(String fieldName) {
        Field field = field(fieldName);
        Number max = null;
        for (E object : run(null, null)) {
            Number value = (Number) Realm.get(field, object);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    Realm realm() {
        return realm;
    }

    List<Object> table() {
        return realm.table(clazz);
    }

    @SuppressWarnings("unchecked")
    List<E> run(final Field sortField, Sort sort) {
        List<E> rows = new ArrayList<>();
        for (Object object : table()) {
            boolean matches = true;
            for (Condition condition : conditions) {
                matches = matches && condition.matches(object);
            }
            if (matches) rows.add((E) object);
        }
        if (sortField != null) {
            Comparator<E> comparator = new Comparator<E>() {
                @Override
                @SuppressWarnings({"rawtypes", "unchecked"})
                public int compare(E a, E b) {
                    return ((Comparable) Realm.get(sortField, a)).compareTo(Realm.get(sortField, b));
                }
            };
            Collections.sort(rows, sort == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return rows;
    }

    private Field field(String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) return field;
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }

    private interface Condition {
        boolean matches(Object object);
    }
}

// Stand-in for Realm's Java API (not served for the JVM): see README, "Stand-ins".
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small in-memory object store. Stored objects are plain model instances: a setter called on
 * one inside a transaction changes what is stored. Writes happen in transactions; a transaction
 * that throws leaves nothing behind, and a committed one tells every change listener.
 * executeTransactionAsync runs on the calling thread.
 */
public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call setDefaultConfiguration() first");
        }
        // Each call builds a fresh Realm that shares only the configuration's tables and
        // listeners, while real Realm hands back a cached, reference-counted instance per thread
        // that must be closed.
        return new Realm(defaultConfiguration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            // Any class with a no-argument constructor is stored here, while real Realm accepts
            // only classes in its schema and returns a managed object.
            E object = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            try {
                @SuppressWarnings("unchecked")
                E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
                for (Field field : fields(object.getClass())) {
                    // Field values are copied one level deep, so a referenced object or list stays
                    // shared with the stored one, whereas real Realm copies the linked objects as
                    // well.
                    field.set(copy, field.get(object));
                }
                copies.add(copy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return copies;
    }

    public void executeTransaction(Transaction transaction) {
        Snapshot snapshot = new Snapshot();
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            snapshot.restore();
            throw e;
        } finally {
            inTransaction = false;
        }
        // Listeners run synchronously on this thread right after the commit, while real Realm
        // delivers change notifications later through the thread's looper.
        for (Runnable listener : new ArrayList<>(configuration.changeListeners)) {
            listener.run();
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                       Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            if (onError != null) onError.onError(e);
            return;
        }
        if (onSuccess != null) onSuccess.onSuccess();
    }

    <E> List<Object> table(Class<E> clazz) {
        List<Object> table = configuration.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            configuration.tables.put(clazz, table);
        }
        return table;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void addChangeListener(Runnable listener) {
        configuration.changeListeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        configuration.changeListeners.remove(listener);
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The tables and every stored object's values, put back when a transaction fails. */
    private class Snapshot {
        private final Map<Class<?>, List<Object>> tables = new IdentityHashMap<>();
        private final Map<Object, Object[]> values = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : configuration.tables.entrySet()) {
                tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                List<Field> fields = fields(entry.getKey());
                for (Object object : entry.getValue()) {
                    Object[] row = new Object[fields.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = get(fields.get(i), object);
                    }
                    values.put(object, row);
                }
            }
        }

        void restore() {
            configuration.tables.clear();
            configuration.tables.putAll(tables);
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        fields.get(i).set(entry.getKey(), entry.getValue()[i]);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}

// Stand-in for Realm's Java API (not served for the JVM): see README, "Stand-ins".
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The stored objects that matched a query when it ran. asObservable() runs the query again after
 * every committed transaction and, as Realm does, delivers it on a later turn of the subscribing
 * thread's looper.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final Field sortField;
    private final Sort sort;
    private final List<E> rows;

    RealmResults(RealmQuery<E> query, Field sortField, Sort sort) {
        this.query = query;
        this.sortField = sortField;
        this.sort = sort;
        this.rows = query.run(sortField, sort);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        query.realm().checkInTransaction();
        List<Object> table = query.table();
        for (E row : rows) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (table.get(i) == row) table.remove(i);
            }
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }

    /** Emits these results now, and the query's new results after every committed change. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(new Observable.OnSubscribe<RealmResults<E>>() {
            @Override
            public void call(final Subscriber<? super RealmResults<E>> subscriber) {
                final Handler handler = new Handler(Looper.myLooper());
                final Runnable listener = new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(new RealmResults<>(query, sortField, sort));
                                }
                            }
                        });
                    }
                };
                query.realm().addChangeListener(listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        query.realm().removeChangeListener(listener);
                    }
                }));
                subscriber.onNext(RealmResults.this);
            }
        });
    }
}

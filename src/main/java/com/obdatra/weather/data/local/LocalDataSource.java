/*
 * Runs the saved-city Realm queries on the Realm instance the caller passes in, so the results
 * belong to that instance and its thread.
 */
package com.obdatra.weather.data.local;

import com.obdatra.weather.model.place.Place;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The saved-city queries.
 */
public class LocalDataSource {

    public RealmResults<Place> getSavedPlaces(Realm realm) {
        return realm.where(Place.class).findAllSorted(Place.ID_FIELD, Sort.ASCENDING);
    }

    public boolean isPlaceSaved(Realm realm, String placeId) {
        // Exact match on the placeId field; any match at all counts as saved.
        return !realm.where(Place.class).equalTo("placeId", placeId).findAll().isEmpty();
    }
}

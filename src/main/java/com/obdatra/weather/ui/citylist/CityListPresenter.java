/*
 * Works for the city list screen: loads saved places from Realm through the repository, deletes
 * and reorders them in Realm transactions, and turns location fixes into a location place by
 * looking up their address. It listens for location updates itself once initLocationHelper has
 * created a LocationProvider with it as the listener, and each fix leads to a fetchLocationCity
 * call. Results go back to the attached CityListView: showCities, showList and showEmpty on a
 * load, showError when a load fails, showLocationCity on a usable address and showReloadOption
 * otherwise.
 */
package com.obdatra.weather.ui.citylist;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.location.LocationProvider;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BasePresenter;

public class CityListPresenter extends BasePresenter<CityListView>  implements LocationListener {
    private final ForecastRepository repository;
    private final Realm realm;

    private Subscription loadSubscription;

    private LocationProvider locationHelper;
    private String language;

    @Inject
    public CityListPresenter(ForecastRepository repository, Realm realm) {
        this.realm = realm;
        this.repository = repository;
    }

    /**
     * Moves the city with id from to the slot of id to by renumbering every id in the range.
     * Tracing from=5, to=2: ids 2 to 5 come back ascending and firstOrder is 2. The last row (id
     * 5) is parked at 0, ids 4, 3 and 2 become 5, 4 and 3, and the parked row takes 2. Parking at
     * 0 keeps the moved row's id apart from the shifted ones midway. The else branch mirrors this
     * downward, reading descending and subtracting one. Equal ids leave the single row unchanged.
     */
    void reorderCities(final int from, final int to) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (from > to) {
                    RealmResults<Place> places = realm.where(Place.class).between(Place.ID_FIELD, to, from).findAllSorted(Place.ID_FIELD, Sort.ASCENDING);
                    int firstOrder = places.get(0).getId();

                    places.get(places.size() - 1).setId(0);

                    for (int i = places.size() - 2; i >= 0; i--) {
                        places.get(i).setId(places.get(i).getId() + 1);
                    }

                    places.get(places.size() - 1).setId(firstOrder);
                } else {
                    RealmResults<Place> places = realm.where(Place.class).between(Place.ID_FIELD, from, to).findAllSorted(Place.ID_FIELD, Sort.DESCENDING);
                    int firstOrder = places.get(0).getId();

                    places.get(places.size() - 1).setId(0);

                    for (int i = places.size() - 2; i >= 0; i--) {
                        places.get(i).setId(places.get(i).getId() - 1);
                    }

                    places.get(places.size() - 1).setId(firstOrder);
                }
            }
        });
    }

    /**
     * The language is refreshed on every call, but the provider is built only once, so repeated
     * calls reuse it.
     */
    void initLocationHelper(Context context, String language) {
        this.language = language;
        if (locationHelper == null) {
            locationHelper = new LocationProvider(context, this);
        }
    }




    /**
     * The place carries the fix's coordinates and the place id "entiti", which the adapter uses to
     * recognise the location row.
     */
    void fetchLocationCity(Location location, String language) {
        final Place place = new Place();
        place.setLatitude(location.getLatitude());
        place.setLongitude(location.getLongitude());
        place.setPlaceId("entiti");

        loadSubscription = repository.getAddress(location, language)
                .subscribe(new Subscriber<Response<ResponseBody>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showReloadOption();
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // Only an "OK" status yields a place; any other status makes no view
                            // call.
                            String statusString = jsonObject.getString("status");
                            if (statusString.equals("OK")) {
                                String cityName;
                                JSONObject jsonObjectResult = jsonObject.getJSONArray("results").getJSONObject(0);

                                place.setAddress(jsonObjectResult.getString("formatted_address"));
                                // The name joins the long_name of the first two address components
                                // with a space, so components "A" and "B" give "A B". The
                                // formatted address becomes the card's second line.
                                cityName = jsonObjectResult.getJSONArray("address_components").getJSONObject(0).getString("long_name") + " " + jsonObjectResult.getJSONArray("address_components").getJSONObject(1).getString("long_name");



                                place.setName(cityName);
                                getView().showLocationCity(place);
                            }
                        } catch (Exception ex) {
                            getView().showReloadOption();
                        }
                    }
                });
    }

    void deleteCity(final Place city) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches by id; an empty match deletes nothing.
                RealmResults<Place> matches = realm.where(Place.class).equalTo(Place.ID_FIELD, city.getId()).findAll();
                if (!matches.isEmpty())
                    matches.deleteAllFromRealm();
            }
        });
    }

    void loadCities() {
        if (getView() != null) {
            getView().showProgress();

            loadSubscription = repository.getSavedPlaces(realm)
                    .subscribe(new Subscriber<RealmResults<Place>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showError();
                        }

                        @Override
                        public void onNext(RealmResults<Place> places) {
                            // copyFromRealm hands the view detached objects, so the fragment can
                            // insert its location row into the list outside a transaction.
                            getView().showCities(realm.copyFromRealm(places));
                            getView().showList();

                            // showList runs first, and an empty result then switches to the empty
                            // view.
                            if (places.size() == 0) {
                                getView().showEmpty();
                            }
                            onCompleted();
                        }
                    });
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        fetchLocationCity(location, language);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


}

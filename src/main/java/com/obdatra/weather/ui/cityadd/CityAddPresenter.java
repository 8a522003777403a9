/*
 * Presenter for the add-city screen, with two request flows that share one subscription field.
 * search cancels any live subscription, including a pending addCity request, then asks for
 * predictions for the trimmed query and turns each result into a Place. addCity skips places
 * already stored, fetches details for the place id, copies lat/lng onto the Place, and writes a
 * new row in an async Realm transaction. Each failure ends in a view error callback.
 */
package com.obdatra.weather.ui.cityadd;

import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BasePresenter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

public class CityAddPresenter extends BasePresenter<CityAddView> {

    private ForecastRepository repository;

    private Realm realm;

    /**
     * Shared by both flows, so starting a search unsubscribes whichever request was started last.
     */
    private Subscription subscription;

    @Inject
    public CityAddPresenter(ForecastRepository repository, Realm localRealm) {
        this.realm = localRealm;
        this.repository = repository;
    }

    public void addCity(final Place place, final String language) {
        // A duplicate is detected by place id, and no request is made for it.
        if (repository.isPlaceSaved(realm, place.getPlaceId())) {
            getView().showCityExists();
        } else {
            // Loading is turned on here. It is turned off by finishWithResult's path or by the
            // activity's showNetworkError.
            getView().setLoading(true);
            subscription = repository.getPlaceDetails(place.getPlaceId(), language).subscribe(new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    getView().showNetworkError();
                }
                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // The coordinates are read from result.geometry.location. A missing key
                        // throws and reaches the catch below.
                        JSONObject location = object.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
                        // The passed Place is updated before the transaction, because the
                        // transaction copies these values from it.
                        place.setLatitude(location.getDouble("lat"));
                        place.setLongitude(location.getDouble("lng"));
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The highest existing id field is read inside the same
                                // transaction that creates the new row.
                                Number num = realm.where(Place.class).max(Place.ID_FIELD);
                                Place realmPlace = realm.createObject(Place.class);
                                // Next id follows the current value, starting at 10 for an empty table
                                int nextID;
                                // Example: if the highest id is 14, the new row gets 15; with no
                                // rows, num is null and the row gets 10.
                                if (num != null) {
                                    nextID = num.intValue() + 1;
                                } else {
                                    nextID = 10;
                                }
                                realmPlace.setId(nextID);
                                realmPlace.setPlaceId(place.getPlaceId());
                                realmPlace.setLatitude(place.getLatitude());
                                realmPlace.setLongitude(place.getLongitude());
                                realmPlace.setAddress(place.getAddress());
                                realmPlace.setName(place.getName());
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // Loading is turned off before finishing, so the dialog is hidden
                                // before the screen closes.
                                getView().setLoading(false);
                                getView().finishWithResult();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                getView().showNetworkError();
                            }
                        });
                    } catch (Exception e) {
                        getView().showNetworkError();
                    }
                }
            });
        }
    }

    public void search(final String query, String language) {
        // The previous request is cancelled first, even when the new query is blank.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        // A blank query such as "   " starts nothing and leaves the list as it was.
        if (!query.trim().equals("")) {
            getView().showFilterLoading();
            subscription = repository.getCities(query.trim(), language).subscribe(new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    getView().showFilterError();
                }
                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        String status = json.getString("status");
                        // Status decides the branch: "OK" shows the list, "ZERO_RESULTS" shows a
                        // message, and any other status text is shown raw.
                        if (status.equals("OK")) {
                            JSONArray array = json.getJSONArray("predictions");
                            List<Place> places = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Place place = new Place();
                                place.setPlaceId(object.getString("place_id"));
                                place.setAddress(object.getString("description"));
                                // The name is the text before the first comma. "Berlin, Germany"
                                // gives the name "Berlin", and the address keeps the full
                                // description.
                                place.setName(object.getString("description").split(",")[0]);
                                places.add(place);
                            }
                            getView().showResults(places);
                        } else if (status.equals("ZERO_RESULTS")) {
                            // This message quotes the untrimmed query, so surrounding spaces
                            // appear in the message.
                            getView().showError("No Results for '" + query + "'");
                        } else {
                            getView().showError(status);
                        }
                    } catch (Exception e) {
                        // Any parse or body-read failure is reported the same way as a request
                        // error.
                        getView().showFilterError();
                    }
                }
            });
        }
    }

}

package com.obdatra.weather.ui.cityadd;

import static com.obdatra.weather.AppRun.answer;
import static com.obdatra.weather.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import com.obdatra.weather.AppRun;
import com.obdatra.weather.MainApplication;
import com.obdatra.weather.component.AppComponent;
import com.obdatra.weather.model.place.Place;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityAddRulesTest {

    @Test
    public void firstSavedCityGetsId10AndTheNextOneMaxPlusOne() throws Exception {
        AppRun.server();
        RecordingView view = new RecordingView();
        CityAddPresenter presenter = presenter(view);

        // await(2) waits for both loading and finished before the second add, so the second id is
        // computed after the first save exists. Nothing is saved yet, so berlin-de gets 10;
        // paris-fr then sees max 10 and gets 11.
        presenter.addCity(prediction("berlin-de"), "en");
        view.await(2);
        presenter.addCity(prediction("paris-fr"), "en");
        view.await(4);
        assertEquals(Arrays.asList("loading", "finished", "loading", "finished"), view.calls);
        assertEquals(10, saved("berlin-de").getId());
        assertEquals(11, saved("paris-fr").getId());
        assertEquals(52.52, saved("berlin-de").getLatitude(), 1e-9);
    }

    @Test
    public void searchShowsAnotherStatusAsIsAndAFailedCallAsTheErrorText() throws Exception {
        AppRun.server();
        // Only the maps url is sent to the scripted server, and a system property stays set for
        // the rest of the JVM unless it is cleared.
        System.setProperty("weather.maps.url", AppRun.scriptedUrl());
        RecordingView view = new RecordingView();
        CityAddPresenter presenter = presenter(view);

        // A status other than OK reaches showError with the status text itself.
        answer = "{\"status\":\"OVER_QUERY_LIMIT\",\"predictions\":[]}";
        presenter.search("Ber", "en");
        view.await(2);
        // A null answer makes the scripted server close the connection without a response, so the
        // call fails and the presenter shows filterError instead.
        answer = null;
        presenter.search("Ber", "en");
        view.await(4);
        assertEquals(Arrays.asList("filterLoading", "error OVER_QUERY_LIMIT", "filterLoading", "filterError"), view.calls);
    }

    /**
     * Builds a fresh presenter outside any screen, wired to the same repository and Realm the app
     * uses.
     */
    private static CityAddPresenter presenter(RecordingView view) {
        AppComponent component = MainApplication.from(RuntimeEnvironment.getApplication()).getComponent();
        CityAddPresenter presenter = new CityAddPresenter(component.repository(), component.realm());
        presenter.setView(view);
        return presenter;
    }

    /**
     * Only ids and names are set here, like a search prediction, so the presenter has to fetch the
     * coordinates itself.
     */
    private static Place prediction(String placeId) {
        Place place = new Place();
        place.setPlaceId(placeId);
        place.setName(placeId);
        place.setAddress(placeId);
        return place;
    }

    private static Place saved(String placeId) {
        // Throws when no place has that placeId, so a missing save fails here as an index error.
        return Realm.getDefaultInstance().where(Place.class).equalTo("placeId", placeId).findAll().get(0);
    }

    /**
     * setLoading(false) is not recorded, so each successful add leaves just loading and finished.
     */
    private static class RecordingView implements CityAddView {
        final List<String> calls = new ArrayList<>();

        void await(final int count) throws Exception {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return calls.size() >= count;
                }
            });
        }

        @Override
        public void showError(String error) {
            calls.add("error " + error);
        }

        @Override
        public void showResults(List<Place> cities) {
            calls.add("results");
        }

        @Override
        public void setLoading(boolean isLoading) {
            if (isLoading) calls.add("loading");
        }

        @Override
        public void showFilterLoading() {
            calls.add("filterLoading");
        }

        @Override
        public void showFilterError() {
            calls.add("filterError");
        }

        @Override
        public void showNetworkError() {
            calls.add("networkError");
        }

        @Override
        public void finishWithResult() {
            calls.add("finished");
        }

        @Override
        public void showCityExists() {
            calls.add("exists");
        }
    }
}

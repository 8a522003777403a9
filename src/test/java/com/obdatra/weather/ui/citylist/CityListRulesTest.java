package com.obdatra.weather.ui.citylist;

import static com.obdatra.weather.AppRun.answer;
import static com.obdatra.weather.AppRun.idle;
import static com.obdatra.weather.AppRun.save;
import static com.obdatra.weather.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obdatra.weather.AppRun;
import com.obdatra.weather.MainApplication;
import com.obdatra.weather.R;
import com.obdatra.weather.component.AppComponent;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.MainActivity;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityListRulesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void reorderShiftsTheIdsBetweenBothEndsInEitherDirection() {
        // AppRun.save gives A to E the ids 10 to 14 in that order.
        save("A", "B", "C", "D", "E");
        AppComponent component = MainApplication.from(app).getComponent();
        CityListPresenter presenter = new CityListPresenter(component.repository(), component.realm());

        // Moving id 14 to 11: E takes 11 and B, C and D shift to 12, 13 and 14, giving A E B C D.
        presenter.reorderCities(14, 11);
        assertEquals(Arrays.asList("A", "E", "B", "C", "D"), savedNames());
        // Moving id 11, now E, down to 13: B and C shift up to 11 and 12, E takes 13 and D keeps
        // 14, giving A B C E D.
        presenter.reorderCities(11, 13);
        assertEquals(Arrays.asList("A", "B", "C", "E", "D"), savedNames());
    }

    @Test
    public void addCityKeepsOneLocationRowOnTop() {
        // A plain Activity, built but not created, serves only as the adapter's context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Place> cities = new ArrayList<>();
        CityListAdapter adapter = new CityListAdapter(activity, cities, null);
        // A place with placeId entiti is the location row; on an empty list, addCity puts it at
        // position 0.
        adapter.addCity(place("entiti", "Here"));
        assertEquals(Arrays.asList("Here"), names(cities));

        adapter.setCities(Arrays.asList(cities.get(0), place("rome", "Rome"), place("oslo", "Oslo")));
        // A second entiti place replaces the row at position 0 rather than adding another one, so
        // the list stays at three.
        adapter.addCity(place("entiti", "There"));
        assertEquals(Arrays.asList("There", "Rome", "Oslo"), names(cities));

        // Once the location row is gone, addCity inserts the entiti place in front of Rome rather
        // than replacing Rome.
        cities.remove(0);
        adapter.addCity(place("entiti", "Here"));
        assertEquals(Arrays.asList("Here", "Rome", "Oslo"), names(cities));
    }

    @Test
    public void secondLocationFixReplacesTheLocationRow() throws Exception {
        save("Berlin");
        MainActivity main = AppRun.launchLocating(true);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        locate(40.45, -3.6, "Madrid Spain", list);
        locate(59.3, 18.1, "Stockholm Sweden", list);
        // Only the newest location row remains, and it sits above the saved city.
        assertEquals(Arrays.asList("Stockholm Sweden", "Berlin"), AppRun.rows(list, R.id.textview_city_name));
        // The second row is Berlin, a saved city, so its ivLocation view is gone.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivLocation).getVisibility());
    }

    /**
     * Posts a GPS fix through the shadow, then waits until the adapter's first row carries the
     * name expected for that fix.
     */
    private void locate(double latitude, double longitude, final String name, final RecyclerView list) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.equals(((CityListAdapter) list.getAdapter()).getCity(0).getName());
            }
        });
    }

    @Test
    public void locationLookupNamesTheCityOrOffersToLoadAgain() throws Exception {
        // Fixes are looked up on the scripted server, and each step sets its answer before the
        // call.
        System.setProperty("weather.maps.url", AppRun.scriptedUrl());
        AppComponent component = MainApplication.from(app).getComponent();
        CityListPresenter presenter = new CityListPresenter(component.repository(), component.realm());
        final RecordingView view = new RecordingView();
        presenter.setView(view);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.5);
        fix.setLongitude(2.5);

        answer = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Lome, Togo\","
                + "\"address_components\":[{\"long_name\":\"Lome\"},{\"long_name\":\"Togo\"}]}]}";
        // The answer becomes a place whose name joins the address components with a space, Lome
        // and Togo giving Lome Togo. The formatted address becomes its address, its placeId is
        // entiti, and it takes the fix's own coordinates.
        presenter.fetchLocationCity(fix, "en");
        view.await(1);
        Place here = view.located;
        assertEquals("Lome Togo", here.getName());
        assertEquals("Lome, Togo", here.getAddress());
        assertEquals("entiti", here.getPlaceId());
        assertEquals(1.5, here.getLatitude(), 0);
        assertEquals(2.5, here.getLongitude(), 0);

        // The ZERO_RESULTS answer, the one-component Sea answer and the dropped connection add
        // only two entries between them, so one of these three steps passes without any callback.
        answer = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
        presenter.fetchLocationCity(fix, "en");
        // No count can be awaited for this step, so the looper runs for 500 ms before the next
        // answer is set.
        idle(500);
        answer = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Sea\",\"address_components\":[{\"long_name\":\"Sea\"}]}]}";
        presenter.fetchLocationCity(fix, "en");
        view.await(2);
        answer = null;
        // The dropped connection makes the third entry, so a failed lookup ends in
        // showReloadOption.
        presenter.fetchLocationCity(fix, "en");
        view.await(3);
        assertEquals(Arrays.asList("location", "reload", "reload"), view.calls);
    }

    @Test
    public void failedLocationLookupTurnsTheSpinnerIntoLoadAgain() throws Exception {
        System.setProperty("weather.maps.url", AppRun.scriptedUrl());
        // Set before launch, so the lookup for the first fix already fails.
        answer = null;
        MainActivity main = AppRun.launchLocating(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.4);
        fix.setLongitude(13.1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The wait ends when this toolbar item's title reads Load again, and by then its action
        // view must also have been cleared.
        final MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_loading);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Load again".equals(item.getTitle().toString());
            }
        });
        assertEquals(null, item.getActionView());
    }

    @Test
    public void locationNeedsServicesOnAndThePermission() {
        // With no provider on, launch shows a dialog, and its positive button must start the
        // location source settings screen for a result.
        MainActivity main = AppRun.launchLocating(false);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // The permission is denied with the rationale allowed, and the fragment's result handler
        // is then called directly with request code 1 and a denied result, which must show the
        // toast.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.root_container);
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Location Permissions denied.", ShadowToast.getTextOfLatestToast());
    }

    private static Place place(String placeId, String name) {
        Place place = new Place();
        place.setPlaceId(placeId);
        place.setName(name);
        return place;
    }

    private static List<String> names(List<Place> places) {
        List<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.getName());
        }
        return names;
    }

    private static List<String> savedNames() {
        // Ascending id order is the list's order, so reading names back this way shows the effect
        // of a reorder.
        return names(Realm.getDefaultInstance().where(Place.class).findAllSorted(Place.ID_FIELD, Sort.ASCENDING));
    }

    /**
     * Only the location callbacks are recorded, and located keeps the last place passed to
     * showLocationCity. The list-state callbacks stay empty because no test here checks them.
     */
    private static class RecordingView implements CityListView {
        final List<String> calls = new ArrayList<>();
        Place located;

        void await(final int count) throws Exception {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return calls.size() >= count;
                }
            });
        }

        @Override
        public void showLocationCity(Place city) {
            located = city;
            calls.add("location");
        }

        @Override
        public void showReloadOption() {
            calls.add("reload");
        }

        @Override
        public void showCities(List<Place> cities) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void showList() {
        }

        @Override
        public void showError() {
        }

        @Override
        public void showEmpty() {
        }
    }
}

/*
 * Drives the app end to end under Robolectric, one test per user job, each starting from a
 * MainActivity launched through AppRun. Tests seed Realm with AppRun.save, act through real views,
 * clicks and synthetic gestures, then wait with waitFor or idle for asynchronous results. They
 * check both what the screen shows and what Realm stores. The private helpers at the end read the
 * list's flipper and the saved rows, open the search screen from its recorded intent, and build
 * the touches, so each test body reads as a user's steps.
 */
package com.obdatra.weather;

import static com.obdatra.weather.AppRun.frames;
import static com.obdatra.weather.AppRun.gesture;
import static com.obdatra.weather.AppRun.idle;
import static com.obdatra.weather.AppRun.launch;
import static com.obdatra.weather.AppRun.navigationButton;
import static com.obdatra.weather.AppRun.rows;
import static com.obdatra.weather.AppRun.save;
import static com.obdatra.weather.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.MainActivity;
import com.obdatra.weather.ui.cityadd.CityAddActivity;
import com.obdatra.weather.ui.cityforecast.CityForecastFragment;
import com.obdatra.weather.ui.citylist.CityListFragment;
import com.obdatra.weather.ui.setting.SettingsActivity;
import com.obdatra.weather.util.PreferenceHelper;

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

/** One test a job of the app, each from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private Application app;

    /**
     * AppRun.server() runs before each test, so whatever it prepares exists before any activity
     * starts.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startShowsToolbarDrawerAndCityList() {
        // The start screen has the Weather title in the toolbar, the drawer layout, and the city
        // list fragment in root_container.
        MainActivity main = launch();
        assertTrue(app instanceof MainApplication);
        assertEquals("Weather", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof CityListFragment);
    }

    @Test
    public void listShowsSavedCitiesSortedByIdOrTheEmptyView() {
        // With nothing saved, the list's ViewFlipper must show the empty view; the activity is
        // finished so the next launch builds a new one after seeding.
        MainActivity empty = launch();
        assertEquals(R.id.tvEmpty, shown(empty).getId());
        empty.finish();

        save("Paris", "Rome");
        // Setting Paris to id 20 inside a Realm transaction reverses the saving order: the list
        // sorts ascending by id, so Rome now comes first and Paris second.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Place.class).equalTo("name", "Paris").findAll().get(0).setId(20);
            }
        });
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertEquals(list, shown(main));
        assertEquals(Arrays.asList("Rome", "Paris"), rows(list, R.id.textview_city_name));
        assertEquals(Arrays.asList("Rome, Country", "Paris, Country"), rows(list, R.id.textview_full_name));
    }

    @Test
    public void searchListsPredictionsAndTellsWhenNoneMatch() throws Exception {
        final CityAddActivity search = openSearch(launch());
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerFilterSearch);
        final TextView status = (TextView) search.findViewById(R.id.tvLoadFilter);

        // Search answers arrive asynchronously, so waitFor polls until the result list is visible
        // and holds three predictions, which then appear in the expected order.
        type(search, "ber");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals(Arrays.asList("Berlin", "Bern", "Bergen"), rows(results, R.id.tvAddress));
        assertEquals("Berlin, Germany", rows(results, R.id.tvSubAddress).get(0));

        // A query with no predictions hides the result list and quotes the query in the status
        // text.
        type(search, "xyz");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return status.getText().toString().equals("No Results for 'xyz'");
            }
        });
        assertEquals(View.GONE, results.getVisibility());

        // A query of only spaces must leave the last status in place; idling 500 ms gives any
        // delayed search time to run before the check.
        type(search, "   ");
        idle(500);
        assertEquals("No Results for 'xyz'", status.getText().toString());
    }

    @Test
    public void chosenCityIsSavedAndShownInTheListOnce() throws Exception {
        // With Rome saved first, choosing Paris must store it with id 11 and the coordinates
        // 48.8566, 2.3522, and list it after Rome.
        save("Rome");
        MainActivity main = launch();
        final CityAddActivity search = openSearch(main);
        chooseFirst(search, "paris");
        // Choosing a prediction finishes the search screen with RESULT_OK, and the latest dialog
        // shown by then is titled Add a city.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Add a city", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        Place paris = Realm.getDefaultInstance().where(Place.class).equalTo("placeId", "paris-fr").findAll().get(0);
        assertEquals(11, paris.getId());
        assertEquals(48.8566, paris.getLatitude(), 1e-9);
        assertEquals(2.3522, paris.getLongitude(), 1e-9);
        assertEquals(Arrays.asList("Rome", "Paris"), rows((RecyclerView) main.findViewById(R.id.recyclerView), R.id.textview_city_name));

        // Choosing the same city again is caught by its placeId: a toast says it is already
        // listed, and Realm still holds two places.
        chooseFirst(openSearch(main), "paris");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "This city is already in your list".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(2, Realm.getDefaultInstance().where(Place.class).findAll().size());
    }

    @Test
    public void swipingARowLeftDeletesTheCity() {
        // Each left swipe removes the top row from both the adapter and Realm; removing the last
        // one flips the list back to the empty view.
        save("Paris", "Rome");
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        swipeLeft(list, 0);
        assertEquals(Arrays.asList("Rome"), rows(list, R.id.textview_city_name));
        assertEquals(Arrays.asList("Rome"), savedNames());

        swipeLeft(list, 0);
        assertEquals(R.id.tvEmpty, shown(main).getId());
        assertTrue(savedNames().isEmpty());
    }

    @Test
    public void draggingARowReordersTheCitiesForGood() {
        save("Paris", "Rome", "Oslo");
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // rowHeight is the distance between the first two row tops. Holding the first row for 1000
        // ms and moving it 2.5 rows down, e.g. 250 px with 100 px rows, drops Paris below Rome and
        // Oslo.
        View first = list.getChildAt(0);
        float rowHeight = list.getChildAt(1).getTop() - first.getTop();
        gesture(list, first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f, 1000, 0, rowHeight * 2.5f);
        assertEquals(Arrays.asList("Rome", "Oslo", "Paris"), rows(list, R.id.textview_city_name));
        // savedNames reads Realm by id, so a match proves the drag rewrote the stored ids and not
        // just the adapter order.
        assertEquals(Arrays.asList("Rome", "Oslo", "Paris"), savedNames());
        // A long press with no movement must leave the stored order as it was.
        longPress(list, 0);
        assertEquals(Arrays.asList("Rome", "Oslo", "Paris"), savedNames());

        // Finishing and relaunching rebuilds the list from Realm, showing that the new order
        // survives a restart.
        main.finish();
        assertEquals(Arrays.asList("Rome", "Oslo", "Paris"), rows((RecyclerView) launch().findViewById(R.id.recyclerView), R.id.textview_city_name));
    }

    @Test
    public void locationFixShowsTheNearestCityOnTop() throws Exception {
        save("Rome");
        // Launched through launchLocating(true), the toolbar's loading item stays visible while no
        // location has arrived.
        MainActivity main = AppRun.launchLocating(true);
        final Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_loading).isVisible());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.4);
        fix.setLongitude(13.1);
        fix.setTime(System.currentTimeMillis());
        // The location is injected through the shadow LocationManager, which hands it to the
        // listeners that requested updates.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The device-location row is added asynchronously, so the test waits until the adapter
        // holds it plus Rome.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(Arrays.asList("Berlin Germany", "Rome"), rows(list, R.id.textview_city_name));
        View top = list.getChildAt(0);
        // The location row is marked by a visible location icon and a red background, saved rows
        // keep the icon gone, and the loading item hides once the row is in.
        assertEquals(View.VISIBLE, top.findViewById(R.id.ivLocation).getVisibility());
        assertEquals(ContextCompat.getColor(main, R.color.red),
                ((ColorDrawable) top.findViewById(R.id.itemCity).getBackground()).getColor());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivLocation).getVisibility());
        assertFalse(toolbar.getMenu().findItem(R.id.action_loading).isVisible());
        // Long-pressing the location row must not move it; it stays above the saved cities.
        longPress(list, 0);
        assertEquals(Arrays.asList("Berlin Germany", "Rome"), rows(list, R.id.textview_city_name));
    }

    @Test
    public void tappedCityShowsItsForecastInTheChosenUnit() throws Exception {
        save("Berlin");
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The test opens Berlin's forecast and backs out at once. After sleeping and idling, the
        // closed fragment's flipper must still be on its progress bar, so a late answer does not
        // change the view that was left.
        list.getChildAt(0).findViewById(R.id.card_item).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        ViewFlipper closed = (ViewFlipper) main.findViewById(R.id.viewFlipper);
        main.onBackPressed();
        Thread.sleep(500);
        idle(1000);
        assertEquals(R.id.progressBar, closed.getCurrentView().getId());

        // openForecast reads the temperature in Celsius, the default unit.
        int celsius = openForecast(main);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("Berlin, Country", toolbar.getTitle().toString());
        assertEquals("Berlin", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.tvCurrentWeather)).getText().toString().isEmpty());
        RecyclerView daily = (RecyclerView) main.findViewById(R.id.recyclerViewDaily);
        // The daily and hourly lists hold 8 and 48 entries, and tapping a day shows a non-empty
        // toast.
        assertEquals(8, daily.getAdapter().getItemCount());
        assertEquals(48, ((RecyclerView) main.findViewById(R.id.recyclerViewHourly)).getAdapter().getItemCount());
        daily.getChildAt(0).performClick();
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());

        // The toolbar's navigation button pops the forecast off the back stack, restores the
        // Weather title and shows the list again.
        navigationButton(toolbar).performClick();
        idle(1000);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Weather", toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Berlin"), rows((RecyclerView) main.findViewById(R.id.recyclerView), R.id.textview_city_name));

        PreferenceHelper.getInstance(app).setCelsiusDegrees(false);
        int fahrenheit = openForecast(main);
        // Both readings are rounded, hence the tolerance of 2. For example, at 68.9 °F the Celsius
        // screen shows round(20.5) = 21; 21 × 9/5 + 32 = 69.8, against the 69 shown in Fahrenheit.
        assertEquals(celsius * 9 / 5.0 + 32, fahrenheit, 2);
    }

    @Test
    public void settingsAreReadAndWritten() {
        MainActivity main = launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Robolectric only records started activities, so the test builds SettingsActivity itself
        // from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("1.10", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        // Fresh preferences check Celsius and location off, matching PreferenceHelper's defaults.
        assertEquals(R.id.rbDegreeC, ((RadioGroup) settings.findViewById(R.id.rgUnits)).getCheckedRadioButtonId());
        assertEquals(R.id.rbLocationOff, ((RadioGroup) settings.findViewById(R.id.rgLocation)).getCheckedRadioButtonId());

        settings.findViewById(R.id.rbDegreeF).performClick();
        idle(100);
        settings.findViewById(R.id.rbLocationOn).performClick();
        // The clicks have written through PreferenceHelper by now, and a second SettingsActivity
        // built below must read the stored values back.
        assertFalse(PreferenceHelper.getInstance(app).isCelsiusDegrees());
        assertTrue(PreferenceHelper.getInstance(app).isLocationEnabled());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rbDegreeF)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbLocationOn)).isChecked());
        // The toolbar's navigation button finishes the settings screen.
        navigationButton((Toolbar) again.findViewById(R.id.toolbar)).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void drawerOpensClosesOnBackAndRatesTheApp() {
        MainActivity main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        navigationButton((Toolbar) main.findViewById(R.id.toolbar)).performClick();
        // frames(main, 1000) runs after each toggle so the drawer's animation can settle before
        // isDrawerOpen is read.
        frames(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Back with the drawer open only closes it; the activity keeps running.
        main.onBackPressed();
        frames(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate_this_app, 0);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.obdatra.weather", rate.getDataString());
    }

    /**
     * Returns whichever child the list screen's ViewFlipper currently shows: the list, the empty
     * view or another child.
     */
    private static View shown(MainActivity main) {
        return ((ViewFlipper) main.findViewById(R.id.viewFlipper)).getCurrentView();
    }

    /**
     * Saved names in ascending id order, the same order the list uses, so comparing them with rows
     * checks that storage and screen agree.
     */
    private static List<String> savedNames() {
        List<String> names = new ArrayList<>();
        for (Place place : Realm.getDefaultInstance().where(Place.class).findAllSorted(Place.ID_FIELD, Sort.ASCENDING)) {
            names.add(place.getName());
        }
        return names;
    }

    /**
     * The fab's click is only recorded under Robolectric, so the search activity is built from
     * that intent and given 100 ms to settle.
     */
    private static CityAddActivity openSearch(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CityAddActivity search = Robolectric.buildActivity(CityAddActivity.class, intent).setup().get();
        idle(100);
        return search;
    }

    /**
     * setQuery with submit false changes the text without submitting, so only the search view's
     * text listener reacts.
     */
    private static void type(CityAddActivity search, String text) {
        Toolbar toolbar = (Toolbar) search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    /**
     * Waits for at least one visible prediction, lets the list settle for 100 ms, then clicks the
     * first row.
     */
    private static void chooseFirst(CityAddActivity search, String text) throws Exception {
        type(search, text);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerFilterSearch);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0;
            }
        });
        idle(100);
        results.getChildAt(0).performClick();
    }

    /**
     * Presses the row's centre for 1000 ms with no movement.
     */
    private static void longPress(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        gesture(list, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 1000, 0, 0);
    }

    /**
     * Starts at 90% of the row width and moves left by 80% of it with no hold, e.g. from 900 px to
     * 100 px on a 1000 px row.
     */
    private static void swipeLeft(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        gesture(list, row.getWidth() * 0.9f, row.getTop() + row.getHeight() / 2f, 0, -row.getWidth() * 0.8f, 0);
    }

    /** Opens the first row's forecast and returns the current temperature shown. */
    private static int openForecast(final MainActivity main) throws Exception {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.card_item).performClick();
        idle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof CityForecastFragment);
        // Exactly one back-stack entry shows that the forecast replaced the list through a
        // back-stack transaction.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // Waits until the forecast's flipper shows weatherDetailRefresh before reading the
        // temperature.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewFlipper) main.findViewById(R.id.viewFlipper)).getCurrentView().getId() == R.id.weatherDetailRefresh;
            }
        });
        String temperature = ((TextView) main.findViewById(R.id.tvTemperature)).getText().toString();
        assertTrue(temperature.endsWith("\u00b0"));
        // Strips the trailing degree sign and parses the rest, e.g. 21° gives 21 and -3° gives -3.
        return Integer.parseInt(temperature.substring(0, temperature.length() - 1));
    }
}

package com.obdatra.weather.ui.cityforecast;

import static com.obdatra.weather.AppRun.gesture;
import static com.obdatra.weather.AppRun.idle;
import static com.obdatra.weather.AppRun.launch;
import static com.obdatra.weather.AppRun.save;
import static com.obdatra.weather.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.obdatra.weather.AppRun;
import com.obdatra.weather.MainApplication;
import com.obdatra.weather.R;
import com.obdatra.weather.data.dto.ForecastDto;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityForecastRulesTest {

    @Test
    public void errorViewRetriesOnTapAndPullingDownReloads() throws Exception {
        AppRun.server();
        // freePort closes its socket before returning, so nothing listens on that port until
        // StandInServer.start claims it below.
        int port = AppRun.freePort();
        System.setProperty("weather.forecast.url", "http://127.0.0.1:" + port + "/forecast/");
        save("Berlin");
        MainActivity main = launch();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.card_item).performClick();
        idle(1000);
        shows(main, R.id.error_layout);

        StandInServer forecast = StandInServer.start(port);
        try {
            main.findViewById(R.id.error_layout).performClick();
            shows(main, R.id.weatherDetailRefresh);
        } finally {
            forecast.stop();
        }

        View refresh = main.findViewById(R.id.weatherDetailRefresh);
        // Puts a finger down 20 px from the top in the horizontal middle with no hold, and drags
        // it down by 80% of the layout's height in ten steps.
        gesture(refresh, refresh.getWidth() / 2f, 20, 0, 0, refresh.getHeight() * 0.8f);
        // Robolectric runs the spinner's view animation without the end callback that starts the
        // refresh on a device; deliver it as the animation's end would.
        ViewGroup layout = (ViewGroup) refresh;
        // The spinner is taken to be the last child of the layout. Calling its onAnimationEnd
        // starts the refresh, which fails because the server on that port is stopped.
        ReflectionHelpers.callInstanceMethod(layout.getChildAt(layout.getChildCount() - 1), "onAnimationEnd");
        shows(main, R.id.error_layout);
    }

    @Test
    public void aSecondLoadEndsTheFirst() throws Exception {
        AppRun.server();
        final List<String> calls = new ArrayList<>();
        CityForecastPresenter presenter = new CityForecastPresenter(
                MainApplication.from(RuntimeEnvironment.getApplication()).getComponent().repository());
        presenter.setView(new CityForecastView() {
            public void showForecast(ForecastDto forecast) {
                calls.add("forecast");
            }
            public void showContent() {
            }
            public void showError() {
                calls.add("error");
            }
            public void showLoading() {
            }
        });
        Place city = new Place();
        city.setLatitude(52.5);
        city.setLongitude(13.4);
        presenter.loadForecast(city);
        // The second call is made before the first one can answer, and the assertion allows only
        // one forecast to reach the view.
        presenter.loadForecast(city);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !calls.isEmpty();
            }
        });
        // The sleep gives a load that was not ended time to answer on its own thread, and idle
        // then delivers anything it posted, so a second callback would show up in calls.
        Thread.sleep(500);
        idle(1000);
        assertEquals(Arrays.asList("forecast"), calls);
    }

    private static void shows(final MainActivity main, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewFlipper) main.findViewById(R.id.viewFlipper)).getCurrentView().getId() == id;
            }
        });
    }
}

package com.obdatra.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.MainActivity;
import com.obdatra.weather.util.PreferenceHelper;

import io.realm.Realm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Runs the app as it starts: the stand-in server on 127.0.0.1 with the app's settings pointed at
 * it, MainActivity from the manifest. Waits for what the app delivers on the main looper, and
 * touches views as a finger would.
 */
public final class AppRun {
    private static StandInServer server;
    private static HttpServer scripted;
    public static volatile String answer;

    private AppRun() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.pointAppHere();
        return server;
    }

    /**
     * A server that answers every request with {@link #answer}; a null answer drops the
     * connection, as a failed call. For answers the stand-in never gives.
     */
    public static synchronized String scriptedUrl() throws IOException {
        if (scripted == null) {
            scripted = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            scripted.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String body = answer;
                    if (body != null) {
                        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                        exchange.sendResponseHeaders(200, bytes.length);
                        exchange.getResponseBody().write(bytes);
                    }
                    exchange.close();
                }
            });
            scripted.start();
        }
        return "http://127.0.0.1:" + scripted.getAddress().getPort() + "/";
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /** Starts with the location setting on and the permission granted; GPS on or no provider on. */
    public static MainActivity launchLocating(boolean servicesOn) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.getInstance(app).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, servicesOn);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return launch();
    }

    /** Saves cities with ids 10, 11, ... (max + 1), as the search screen does. */
    public static void save(final String... names) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String name : names) {
                    Number max = realm.where(Place.class).max(Place.ID_FIELD);
                    Place place = realm.createObject(Place.class);
                    place.setId(max == null ? 10 : max.intValue() + 1);
                    place.setPlaceId(name.toLowerCase());
                    place.setName(name);
                    place.setAddress(name + ", Country");
                    place.setLatitude(40 + name.length());
                    place.setLongitude(name.length());
                }
            }
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass as on a screen, drawing a frame every 16 ms (drawing runs the drawer's slide). */
    public static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (long time = 0; time < millis; time += 16) {
            idle(16);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The texts of the shown rows, one list per row. */
    public static List<String> rows(RecyclerView list, int textId) {
        idle(100);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    public static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return (ImageButton) toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /** A finger put down at (x, y), held for holdMillis, moved in steps by (dx, dy) and lifted. */
    public static void gesture(View view, float x, float y, long holdMillis, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        idle(holdMillis);
        for (int step = 1; step <= 10; step++) {
            idle(16);
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        idle(16);
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle(1000);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

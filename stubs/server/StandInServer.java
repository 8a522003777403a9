// Stand-in server for the web services the app calls (forecast, place autocomplete, place details,
// reverse geocoding), which can't be reached here: see README, "Stand-ins". It answers from the
// city table cities.csv beside it and computes each forecast from the request's coordinates and
// time. Run alone: java -cp target/classes:<gson jar> server.StandInServer [port]
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer implements HttpHandler {
    /**
     * Only the coordinates after the last slash are read, so the key segment before them is never
     * checked and query options such as units are ignored, whereas the real forecast service
     * rejects a bad key.
     */
    private static final Pattern FORECAST = Pattern.compile(".*/(-?[0-9.]+),(-?[0-9.]+)$");

    private final HttpServer server;
    private final List<String[]> cities = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) cities.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts on 127.0.0.1 at the port, 0 for any free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the app's settings at this server; call before the app's component is built. */
    public void pointAppHere() {
        String base = "http://127.0.0.1:" + port() + "/";
        System.setProperty("weather.forecast.url", base + "forecast/");
        System.setProperty("weather.maps.url", base + "maps/api/");
        System.setProperty("weather.forecast.key", "stand-in");
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Object body;
        int status = 200;
        Matcher forecast = FORECAST.matcher(path);
        // No Maps request is checked for a key here, while the real Places and Geocoding services
        // answer REQUEST_DENIED without a valid one.
        if (path.endsWith("/place/autocomplete/json")) {
            body = autocomplete(query.get("input"));
        } else if (path.endsWith("/place/details/json")) {
            body = details(query.get("placeid"));
        } else if (path.endsWith("/geocode/json")) {
            body = geocode(query.get("latlng"));
        } else if (path.startsWith("/forecast/") && forecast.matches()) {
            body = forecast(Double.parseDouble(forecast.group(1)), Double.parseDouble(forecast.group(2)),
                    System.currentTimeMillis() / 1000);
        } else {
            status = 404;
            body = map("error", "no such service: " + path);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> autocomplete(String input) {
        if (input == null || input.trim().isEmpty()) return map("status", "INVALID_REQUEST");
        List<Object> predictions = new ArrayList<>();
        String prefix = input.trim().toLowerCase(Locale.ROOT);
        for (String[] city : cities) {
            // Suggestions come only from a name-prefix match against the city table, so a street,
            // region or misspelled name finds nothing.
            if (city[1].toLowerCase(Locale.ROOT).startsWith(prefix)) {
                predictions.add(map("place_id", city[0], "description", city[1] + ", " + city[2]));
            }
        }
        return map("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    private Map<String, Object> details(String placeId) {
        for (String[] city : cities) {
            if (city[0].equals(placeId)) {
                Map<String, Object> location = map("lat", Double.parseDouble(city[3]), "lng", Double.parseDouble(city[4]));
                return map("status", "OK", "result", map("name", city[1],
                        "formatted_address", city[1] + ", " + city[2], "geometry", map("location", location)));
            }
        }
        return map("status", placeId == null ? "INVALID_REQUEST" : "NOT_FOUND");
    }

    /** The nearest city of the table, by great-circle distance. */
    private Map<String, Object> geocode(String latLng) {
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        if (parts.length != 2) return map("status", "INVALID_REQUEST");
        double lat = Math.toRadians(Double.parseDouble(parts[0]));
        double lng = Math.toRadians(Double.parseDouble(parts[1]));
        // Any coordinates resolve to the closest listed city, however far away, instead of the
        // actual address.
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] city : cities) {
            double cityLat = Math.toRadians(Double.parseDouble(city[3]));
            double cityLng = Math.toRadians(Double.parseDouble(city[4]));
            double angle = Math.acos(Math.min(1, Math.sin(lat) * Math.sin(cityLat)
                    + Math.cos(lat) * Math.cos(cityLat) * Math.cos(lng - cityLng)));
            if (angle < best) {
                best = angle;
                nearest = city;
            }
        }
        List<Object> components = new ArrayList<>();
        components.add(map("long_name", nearest[1], "types", new String[]{"locality"}));
        components.add(map("long_name", nearest[2], "types", new String[]{"country"}));
        List<Object> results = new ArrayList<>();
        results.add(map("formatted_address", nearest[1] + ", " + nearest[2], "address_components", components));
        return map("status", "OK", "results", results);
    }

    /**
     * Temperatures in degrees Fahrenheit: warmer towards the equator and in the hemisphere's
     * summer, warmest at 15:00 local solar time, with a day-to-day swing; the sky follows a slow
     * wave over place and time.
     */
    private Map<String, Object> forecast(double lat, double lng, long now) {
        long hour = now - now % 3600;
        List<Object> hourly = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            hourly.add(hour(lat, lng, hour + i * 3600L));
        }
        List<Object> daily = new ArrayList<>();
        // Days here start at UTC midnight, while the real service's daily blocks start at local
        // midnight of the requested place.
        long day = now - now % 86400;
        for (int d = 0; d < 8; d++) {
            long start = day + d * 86400L;
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            for (int h = 0; h < 24; h++) {
                double t = temperature(lat, lng, start + h * 3600L);
                max = Math.max(max, t);
                min = Math.min(min, t);
            }
            Map<String, Object> noon = hour(lat, lng, start + (long) ((12 - lng / 15) * 3600));
            daily.add(map("time", start, "summary", noon.get("summary"), "icon", noon.get("icon"),
                    "temperatureMax", round(max), "temperatureMin", round(min)));
        }
        return map("latitude", lat, "longitude", lng, "currently", hour(lat, lng, now),
                "hourly", map("data", hourly), "daily", map("data", daily));
    }

    private static Map<String, Object> hour(double lat, double lng, long time) {
        double temperature = temperature(lat, lng, time);
        double solarHour = solarHour(lng, time);
        boolean day = solarHour >= 6 && solarHour < 18;
        double sky = Math.sin(Math.toRadians(lat * 7 + lng * 3) + time / 86400.0 * 1.3);
        String icon;
        String summary;
        if (sky > 0.6) {
            boolean freezing = temperature < 32;
            icon = freezing ? "snow" : "rain";
            summary = freezing ? "Snow" : "Rain";
        } else if (sky > 0.2) {
            icon = "cloudy";
            summary = "Overcast";
        } else if (sky > -0.3) {
            icon = day ? "partly-cloudy-day" : "partly-cloudy-night";
            summary = "Partly Cloudy";
        } else {
            icon = day ? "clear-day" : "clear-night";
            summary = "Clear";
        }
        return map("time", time, "summary", summary, "icon", icon, "temperature", round(temperature));
    }

    private static double temperature(double lat, double lng, long time) {
        double celsius = 28 - 0.45 * Math.abs(lat)
                - 10 * Math.sin(Math.toRadians(lat)) * Math.cos((time / 86400.0 - 15) / 365.25 * 2 * Math.PI)
                + 5 * Math.cos((solarHour(lng, time) - 15) / 24 * 2 * Math.PI)
                + 3 * Math.sin(time / 86400.0 * 0.9 + lng);
        return celsius * 9 / 5 + 32;
    }

    private static double solarHour(double lng, long time) {
        return ((time % 86400) / 3600.0 + lng / 15 + 48) % 24;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}

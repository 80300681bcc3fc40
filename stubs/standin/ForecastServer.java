// Stand-in for the forecast service that MyForecastCallBuilder names: that service is gone and
// nothing outside can be reached, so this local HTTPS server computes a simple forecast instead.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ForecastServer {

    private static final ZoneId ZONE = ZoneId.of("Europe/Madrid");
    private static final String PREFIX = "/forecast/";

    private final HttpsServer server;
    private final ExecutorService pool;

    private ForecastServer(int port, File keyStore, String password) throws Exception {
        char[] pass = password.toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
    }

    public static ForecastServer start(int port, File keyStore, String password) throws Exception {
        ForecastServer s = new ForecastServer(port, keyStore, password);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: ForecastServer <port> <keystore.jks> <password>");
            System.exit(2);
        }
        ForecastServer s = start(Integer.parseInt(args[0]), new File(args[1]), args[2]);
        System.out.println("ForecastServer on https://localhost:" + s.getPort() + "/forecast/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, error(404, "not found: " + path));
                return;
            }
            if (!ex.getRequestMethod().equals("GET")) {
                ex.getResponseHeaders().set("Allow", "GET");
                send(ex, 405, error(405, "method not allowed: " + ex.getRequestMethod()));
                return;
            }
            String[] parts = path.substring(PREFIX.length()).split("/", -1);
            // The key segment is only checked for being non-empty and is never used afterwards.
            // The real forecast service answers only to a valid key.
            if (parts.length != 2 || parts[0].isEmpty()) {
                send(ex, 400, error(400, "expected /forecast/<key>/<lat>,<lon>[,<time>]"));
                return;
            }
            String[] coords = parts[1].split(",", -1);
            if (coords.length < 2 || coords.length > 3) {
                send(ex, 400, error(400, "bad coordinates: " + parts[1]));
                return;
            }
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(coords[0]);
                lon = Double.parseDouble(coords[1]);
            } catch (NumberFormatException e) {
                send(ex, 400, error(400, "bad coordinates: " + parts[1]));
                return;
            }
            if (!(lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180)) {
                send(ex, 400, error(400, "coordinates out of range: " + parts[1]));
                return;
            }
            LocalDateTime time;
            if (coords.length == 3) {
                try {
                    time = LocalDateTime.parse(coords[2]);
                } catch (DateTimeParseException e) {
                    send(ex, 400, error(400, "bad time: " + coords[2]));
                    return;
                }
            } else {
                time = LocalDateTime.now(ZONE);
            }
            String units = unitsParam(ex.getRequestURI().getRawQuery());
            boolean fahrenheit = "us".equals(units);
            if (!fahrenheit && !units.isEmpty() && !units.equals("si") && !units.equals("auto")) {
                send(ex, 400, error(400, "bad units: " + units));
                return;
            }
            send(ex, 200, forecast(lat, lon, time, fahrenheit));
        } catch (Exception e) {
            send(ex, 500, error(500, e.toString()));
        } finally {
            ex.close();
        }
    }

    private static String unitsParam(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("units=")) {
                    return pair.substring("units=".length());
                }
            }
        }
        return "";
    }

    private static JsonObject forecast(double lat, double lon, LocalDateTime time, boolean fahrenheit) {
        LocalDate day = time.toLocalDate();
        double cloudiness = cloudiness(lat, lon, day);

        JsonArray hours = new JsonArray();
        for (int h = 0; h < 24; h++) {
            hours.add(point(lat, cloudiness, LocalDateTime.of(day, LocalTime.of(h, 0)), fahrenheit));
        }
        JsonObject hourly = new JsonObject();
        hourly.add("data", hours);

        // The reply has just the currently and hourly blocks, each point holding only time, icon
        // and temperature. The real service sends more blocks and fields than these.
        JsonObject out = new JsonObject();
        out.addProperty("latitude", lat);
        out.addProperty("longitude", lon);
        // The zone is Europe/Madrid for any coordinates, and every time here is computed in it.
        // The real service reports the zone of the requested place.
        out.addProperty("timezone", ZONE.getId());
        out.add("currently", point(lat, cloudiness, time, fahrenheit));
        out.add("hourly", hourly);
        return out;
    }

    private static JsonObject point(double lat, double cloudiness, LocalDateTime time, boolean fahrenheit) {
        double t = temperature(lat, time);
        if (fahrenheit) {
            t = t * 9 / 5 + 32;
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", ZonedDateTime.of(time, ZONE).toEpochSecond());
        o.addProperty("icon", icon(cloudiness, time.getHour()));
        o.addProperty("temperature", Math.round(t * 10) / 10.0);
        return o;
    }

    /**
     * Seasonal mean from latitude and day of year (swing of 8 degrees, warmest mid-July in the
     * north, mid-January in the south) plus a daily cycle of 6 degrees, coldest at 06:00 and
     * warmest at 16:00. Degrees Celsius.
     */
    private static double temperature(double lat, LocalDateTime time) {
        double mean = 27 - 0.55 * (Math.abs(lat) - 30);
        double season = 8 * Math.cos(2 * Math.PI * (time.getDayOfYear() - 196) / 365.25);
        if (lat < 0) {
            season = -season;
        }
        double h = time.getHour() + time.getMinute() / 60.0;
        double daily;
        if (h >= 6 && h <= 16) {
            daily = -Math.cos(Math.PI * (h - 6) / 10);
        } else {
            daily = Math.cos(Math.PI * ((h - 16 + 24) % 24) / 14);
        }
        return mean + season + 6 * daily;
    }

    /** A value in [0,1) from a hash of the place (to 0.01 degrees) and the local date. */
    private static double cloudiness(double lat, double lon, LocalDate day) {
        String key = Math.round(lat * 100) + "," + Math.round(lon * 100) + "," + day;
        long x = key.hashCode();
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        x *= 0xc4ceb9fe1a85ec53L;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 53);
    }

    private static String icon(double cloudiness, int hour) {
        boolean night = hour < 8 || hour >= 20;
        if (cloudiness < 0.45) {
            return night ? "clear-night" : "clear-day";
        } else if (cloudiness < 0.7) {
            return night ? "partly-cloudy-night" : "partly-cloudy-day";
        } else if (cloudiness < 0.85) {
            return "cloudy";
        }
        return "rain";
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

// Stand-in for the app's two backend servers (server 1 and server 2): the real ones cannot be
// reached here, so this small local server answers the same four calls from data files.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class Device {
        int id;
        String token;

        Device(int id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Device> devices = new ArrayList<>();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        File file = new File(dataDir, "dispositivos.json");
        if (file.exists()) {
            Device[] saved = GSON.fromJson(read(file), Device[].class);
            if (saved != null) {
                for (Device d : saved) {
                    devices.add(d);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer s = new BackendServer(port, dataDir);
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

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: BackendServer <port> <dataDir>");
            System.exit(2);
        }
        BackendServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("BackendServer " + args[1] + " on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String expected;
            if (path.equals("/mensajes") || path.equals("/servidor") || path.equals("/pasos")) {
                expected = "GET";
            } else if (path.equals("/saveandroidkey")) {
                expected = "POST";
            } else {
                send(ex, 404, error("not found: " + path));
                return;
            }
            if (!method.equals(expected)) {
                ex.getResponseHeaders().set("Allow", expected);
                send(ex, 405, error("method not allowed: " + method));
                return;
            }
            if (path.equals("/saveandroidkey")) {
                saveAndroidKey(ex, parseForm(readBody(ex)));
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals("/mensajes")) {
                mensajes(ex, query.get("desde"));
            } else if (path.equals("/servidor")) {
                servidor(ex);
            } else {
                pasos(ex, query.get("id_procesion"));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, error("bad request: " + e.getMessage()));
        } catch (Exception e) {
            send(ex, 500, error(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void mensajes(HttpExchange ex, String desde) throws IOException {
        JsonArray all = readArray("mensajes.json");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject m = e.getAsJsonObject();
            if (desde == null || desde.isEmpty() || fecha(m).compareTo(desde) >= 0) {
                list.add(m);
            }
        }
        list.sort((a, b) -> fecha(b).compareTo(fecha(a)));
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            out.add(m);
        }
        send(ex, 200, out);
    }

    private static String fecha(JsonObject m) {
        return m.has("fecha") ? m.get("fecha").getAsString() : "";
    }

    private void servidor(HttpExchange ex) throws IOException {
        JsonObject data = GSON.fromJson(read(new File(dataDir, "servidor.json")), JsonObject.class);
        JsonObject out = new JsonObject();
        out.addProperty("fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        out.add("nombre", data.get("nombre"));
        out.add("principal", data.get("principal"));
        send(ex, 200, out);
    }

    private void pasos(HttpExchange ex, String idText) throws IOException {
        int id = 0;
        if (idText != null && !idText.isEmpty()) {
            try {
                id = Integer.parseInt(idText);
            } catch (NumberFormatException e) {
                send(ex, 400, error("bad id_procesion: " + idText));
                return;
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : readArray("pasos.json")) {
            if (id == 0 || e.getAsJsonObject().get("id_procesion").getAsInt() == id) {
                out.add(e);
            }
        }
        send(ex, 200, out);
    }

    private void saveAndroidKey(HttpExchange ex, Map<String, String> form) throws IOException {
        String idText = form.get("id");
        String token = form.get("token");
        int id;
        try {
            id = Integer.parseInt(idText);
        } catch (NumberFormatException e) {
            send(ex, 400, error("missing or bad id"));
            return;
        }
        if (token == null || token.isEmpty()) {
            send(ex, 400, error("missing token"));
            return;
        }
        int answer = -1;
        synchronized (devices) {
            if (id == -1) {
                answer = 1;
                for (Device d : devices) {
                    answer = Math.max(answer, d.id + 1);
                }
                devices.add(new Device(answer, token));
            } else {
                for (Device d : devices) {
                    if (d.id == id) {
                        d.token = token;
                        answer = id;
                    }
                }
            }
            if (answer != -1) {
                byte[] json = GSON.toJson(devices).getBytes(StandardCharsets.UTF_8);
                Files.write(new File(dataDir, "dispositivos.json").toPath(), json);
            }
        }
        if (answer == -1) {
            send(ex, 404, error("unknown id: " + id));
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", answer);
        send(ex, 200, out);
    }

    private JsonArray readArray(String name) throws IOException {
        return GSON.fromJson(read(new File(dataDir, name)), JsonArray.class);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses "a=1&b=2" (query string or form body), URL-decoding names and values as UTF-8. */
    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

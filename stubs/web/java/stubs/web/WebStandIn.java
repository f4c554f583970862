// Stand-in for the outside sites the app fetches from (the rotation page, the blog, the live
// streams API, the store page, image hosts) and for the push backend's installation store. It
// serves files from stubs/web/sites/<host>/<path> over HTTP on 127.0.0.1:80 and HTTPS on
// 127.0.0.1:443; the test JVM's hosts file points those hosts here and its trust store trusts the
// certificate the build makes. It runs in a process of its own, outside Robolectric, whose
// security providers the JDK's TLS server can't use.
package stubs.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStandIn {
    public static final Path SITES = Paths.get("stubs/web/sites");
    static final String INSTALLATIONS = "/1/classes/_Installation";

    /** The push backend's installations by objectId. */
    static final Map<String, JSONObject> installations = new ConcurrentHashMap<>();

    /** Serves until standard input closes, that is until the process that started it ends. */
    public static void main(String[] args) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", WebStandIn::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", WebStandIn::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.out.println("ready");
        System.out.flush();
        while (System.in.read() != -1) {
            continue;
        }
        System.exit(0);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream("target/web-standin.p12")) {
            keyStore.load(in, password);
        }
        // The JDK's own TLS, not the provider Robolectric puts first for the app's side.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            // Every stored installation is returned, with no query constraints or app keys
            // checked; the Parse REST API filters by a where parameter and checks the application
            // id header.
            if (path.equals(INSTALLATIONS) && method.equals("GET")) {
                byte[] all = new JSONObject().put("results", new JSONArray(installations.values())).toString().getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/json", all);
                return;
            }
            if (path.startsWith(INSTALLATIONS)) {
                saveInstallation(exchange, path, method);
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            Path file = SITES.resolve(host + (path.endsWith("/") ? path + "index.html" : path)).normalize();
            if (!file.startsWith(SITES) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
        } catch (Exception ex) {
            send(exchange, 500, "text/plain", String.valueOf(ex).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        return "text/html; charset=utf-8";
    }

    // POST stores a new installation; PUT applies the sent fields to the stored one.
    private static void saveInstallation(HttpExchange exchange, String path, String method) throws Exception {
        JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String now = timestamp();
        JSONObject answer = new JSONObject();
        if (method.equals("POST")) {
            // Ten characters of a random UUID, so the ninth is always a hyphen, as in 1b4e28ba-2;
            // Parse ids are ten letters and digits.
            String objectId = UUID.randomUUID().toString().substring(0, 10);
            JSONObject stored = new JSONObject();
            apply(stored, body);
            stored.put("objectId", objectId).put("createdAt", now);
            installations.put(objectId, stored);
            answer.put("objectId", objectId).put("createdAt", now);
            send(exchange, 201, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any method other than GET and POST, DELETE included, lands here and is treated as an
        // update of the id after the path's slash.
        JSONObject stored = installations.get(path.substring(INSTALLATIONS.length() + 1));
        if (stored == null) {
            send(exchange, 404, "application/json", "{\"code\":101,\"error\":\"object not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        apply(stored, body);
        stored.put("updatedAt", now);
        answer.put("updatedAt", now);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Plain values replace the stored ones; an operation such as {"__op":"AddUnique","objects":[...]}
    // adds to an array the objects it lacks.
    private static void apply(JSONObject stored, JSONObject body) throws Exception {
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject op = body.optJSONObject(key);
            if (op == null || !op.has("__op")) {
                stored.put(key, body.get(key));
                continue;
            }
            // Every __op is treated as AddUnique; Parse's Add, Remove, Increment and Delete act
            // otherwise. Example: stored ["a"] with objects ["a","b"] becomes ["a","b"].
            JSONArray array = stored.optJSONArray(key) == null ? new JSONArray() : stored.getJSONArray(key);
            JSONArray objects = op.getJSONArray("objects");
            for (int i = 0; i < objects.length(); i++) {
                boolean present = false;
                for (int j = 0; j < array.length(); j++) {
                    present |= array.get(j).equals(objects.get(i));
                }
                if (!present) {
                    array.put(objects.get(i));
                }
            }
            stored.put(key, array);
        }
    }

    private static String timestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package stubs.server;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the two programs' backend, which can't be had: a small in-memory HTTP server on a
 * free loopback port (JDK {@code com.sun.net.httpserver}). Each answer is computed from the request
 * and the server's own state. {@link #start()} sets the system property {@code app.server} to its
 * address, which the programs' host helpers read; unset, the programs' own hosts stand.
 *
 * The route table is {@link #routes}: each program registers its paths in its own routes class
 * ({@code ChargeRoutes}, {@code ShoppingRoutes}), called from {@link #start()}.
 */
public final class StandInServer {

    /** The setting the programs' host helpers read. */
    public static final String SETTING = "app.server";

    /** Answers one request with a JSON body. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    /** Thrown by a route to refuse a request with an HTTP status of its own; the answer is {"error": message}. */
    public static final class Refused extends Exception {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the routes see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The body's bytes, for a body that is not text (an upload). */
        public final byte[] bytes;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, byte[] bytes, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.headers = headers;
        }
    }

    /** Path (without the leading slash) to its route; a path ending in '/' matches by prefix. */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;
    private int requestCount;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** A file of this tree (Maven's basedir, else the working folder). */
    static File treeFile(String path) {
        return new File(System.getProperty("basedir", "."), path);
    }

    /**
     * A file's file: address (file:///..., the form every image loader of the app reads), as the
     * answers link the tree's pictures and the stored files; a folder's ends with a slash.
     */
    static String fileAddress(File file) {
        return file.toPath().toAbsolutePath().normalize().toUri().toString();
    }

    /** Starts a server on a free loopback port with every program's routes, and points the setting at it. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer server = new StandInServer(http);
        ChargeRoutes.register(server);
        ShoppingRoutes.register(server);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        System.setProperty(SETTING, server.url());
        return server;
    }

    /** Adds a route; {@code path} has no leading slash, and one ending in '/' takes every path below it. */
    public StandInServer route(String path, Route route) {
        routes.put(path, route);
        return this;
    }

    /** The base address, ending in '/', e.g. {@code http://127.0.0.1:PORT/}. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized int requestCount() {
        return requestCount;
    }

    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty(SETTING))) {
            System.clearProperty(SETTING);
        }
    }

    private Route find(String path) {
        Route exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requestCount++;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Request request = new Request(exchange.getRequestMethod(), path,
                parseQuery(exchange.getRequestURI().getRawQuery()), read(exchange.getRequestBody()), headers);
        int status = 200;
        String body;
        Route route = find(path);
        if (route == null) {
            status = 404;
            body = "{\"error\":\"no route " + path + "\"}";
        } else {
            try {
                body = route.answer(request);
            } catch (Refused e) {
                status = e.status;
                body = "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}";
            } catch (Exception e) {
                status = 500;
                body = "{\"error\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

/*
 * Stand-in for the app's back end (the API, feed, UGC, core and H5 hosts) and the ad SDK's
 * setting server, which can't be had here. Not the real service: a plain HTTP server on loopback that answers the endpoints that the
 * app's built screens call, in the shapes that the app's beans read, and keeps what the app sends in
 * memory (Backend.java). Lists come from the data file stubs/server/data/backend.json.
 *
 * StubServer.start() (the tests and the start command call it) serves on loopback (HOST), starts the
 * chat stand-in (ImServer) there on the port that the app's IM configuration names, and sets the
 * system properties "elvarix.server" and "alrebex.server" to its base URL ("elvarix.server.game"
 * to the game host's, "youtube.oembed" to its stand-in for YouTube's oEmbed); the app's address getters (ElvaRixConstant),
 * the ad SDK's requests (SyncRequestExecutor) and YtbContentChecker read them.
 * Run alone: java stubserver.StubServer [port].
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The system properties that point the app's base URLs and the ad SDK's hosts at this server. */
    public static final String PROPERTY = "elvarix.server";
    public static final String AD_PROPERTY = "alrebex.server";
    /** The chat stand-in's port: the one that the app's IM configuration fixes (CCIMConfig.grpcAddress). */
    public static final int CHAT_PORT = 50003;

    /**
     * The loopback address that the stand-ins serve on, this process's own (127.n.x.y from its pid): the chat stand-in
     * takes the port that the app's IM configuration fixes (CCIMConfig: 50003), so each run on one machine needs its own address.
     * Robolectric loads these classes once for each of its sandboxes (AppStart's graphics mode makes one of its own), each with
     * its own stand-ins: n counts those loads in the process, so each sandbox's chat stand-in has an address of its own too.
     */
    public static final InetAddress HOST;

    static {
        long pid = ProcessHandle.current().pid();
        int load = Integer.getInteger("stubserver.loads", 0) + 1;
        System.setProperty("stubserver.loads", String.valueOf(load));
        try {
            HOST = InetAddress.getByAddress(new byte[]{127, (byte) load, (byte) (pid >> 8), (byte) pid});
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The calls taken and not yet answered. */
    private static final AtomicInteger OPEN_CALLS = new AtomicInteger();

    private static HttpServer http;
    private static HttpServer gameHttp;
    private static Backend backend;

    private StubServer() {
    }

    /** Starts the server once per process (port: property elvarix.server.port, else any free one). */
    public static synchronized String start() {
        if (http == null) {
            try {
                File data = new File(System.getProperty("elvarix.server.data", "stubs/server/data"));
                http = HttpServer.create(new InetSocketAddress(HOST, Integer.getInteger("elvarix.server.port", 0)), 0);
                String base = "http://" + HOST.getHostAddress() + ":" + http.getAddress().getPort();
                backend = new Backend(data, base);
                // The game host answers in its own envelope, so it has a port of its own.
                gameHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                for (HttpServer server : new HttpServer[]{http, gameHttp}) {
                    server.createContext("/", exchange -> {
                        OPEN_CALLS.incrementAndGet();
                        try {
                            handle(exchange, server == gameHttp);
                        } finally {
                            OPEN_CALLS.decrementAndGet();
                        }
                    });
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                }
                ImServer.start(CHAT_PORT); // the app's chat client connects to it on this host
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty(PROPERTY, backend.base);
        System.setProperty(PROPERTY + ".game", "http://127.0.0.1:" + gameHttp.getAddress().getPort());
        System.setProperty(AD_PROPERTY, backend.base);
        System.setProperty("youtube.oembed", backend.base + "/oembed");
        return backend.base;
    }

    /** How many calls the server has taken and not yet answered (the tests wait for none before they end). */
    public static int openCalls() {
        return OPEN_CALLS.get();
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("elvarix.server.port", args[0]);
        System.out.println("stub server on " + start());
        System.out.println("chat stand-in on port " + CHAT_PORT);
    }

    private static void handle(HttpExchange exchange, boolean game) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // the data file's media, and the file host's own default avatar (headpic/default.png) kept among them
            if (path.startsWith("/media/") || path.startsWith("/headpic/")) {
                File file = backend.media(path.substring(path.startsWith("/media/") ? "/media/".length() : 1));
                if (file == null) {
                    reply(exchange, 404, "text/plain", new byte[0]);
                } else {
                    reply(exchange, 200, file.getName().endsWith(".png") ? "image/png"
                            : file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "video/mp4",
                            Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file = backend.uploaded(path.substring("/files/".length()));
                reply(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Request request = new Request(exchange);
            String[] page = path.startsWith("/paypal/") ? backend.paypalPage(path, request)
                    : path.equals("/invite_friends") ? new String[]{null, Backend.INVITE_PAGE} : null;
            if (page != null) { // PayPal's authorisation pages and the invite-friends page (HTML)
                if (page[0] != null) exchange.getResponseHeaders().set("Location", page[0]);
                reply(exchange, page[0] == null ? 200 : 303, "text/html; charset=utf-8", page[1].getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = game ? backend.gameAnswer(path, request) : backend.answer(path, request);
            int status = 200;
            if (answer instanceof Backend.Refusal) {
                status = ((Backend.Refusal) answer).status;
                answer = ((Backend.Refusal) answer).body;
            } else if (answer == null) {
                System.err.println("stub server: no answer for " + exchange.getRequestMethod() + " " + path);
                answer = Backend.fail(404, "not served by the stand-in: " + path);
                status = 404;
            }
            if (status != 200 && answer instanceof JsonObject && !((JsonObject) answer).has("message")) {
                // the app reads an error body's text from "message" (BaseUgcDownUrlErrResp, HttpErrorBody)
                ((JsonObject) answer).add("message", ((JsonObject) answer).get("msg"));
            }
            reply(exchange, status, "application/json; charset=utf-8",
                    new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "application/json; charset=utf-8",
                    new Gson().toJson(Backend.fail(555, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One call: its query and body fields (JSON, form or multipart) in one object, its files, its headers. */
    static final class Request {
        final JsonObject fields = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            addForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = header("Content-Type");
            if (type.startsWith("multipart/")) {
                addParts(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()));
                return;
            }
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    fields.add(e.getKey(), e.getValue());
                }
            } else if (body.startsWith("[") || body.matches("-?\\d+")) { // a list, or a bare number (an id)
                fields.add("body", JsonParser.parseString(body));
            } else if (!body.isEmpty()) {
                addForm(body);
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                fields.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** multipart/form-data: text parts become fields, parts with a file name become files. */
        private void addParts(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (head.contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String text(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }
}

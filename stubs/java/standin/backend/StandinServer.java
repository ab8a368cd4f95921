// Stand-in for the app's backend (main API and one-stop service): one in-memory HTTP server on 127.0.0.1.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replies {responseCode, responseDesc, data}: 0000 success, 0001 token expired / 0004 token invalid (the app logs out),
 * 1111 service stopped (responseDesc = maintenance page), other codes are business errors. Replies holding responseData
 * (one-stop service) or business (Nanjing card server) are sent as they are.
 * Each area adds its paths through a small Endpoints class listed in AREAS.
 */
public class StandinServer {

    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    public interface Endpoints {
        void register(StandinServer server);
    }

    static final Endpoints[] AREAS = {new HomeEndpoints(), new MemberEndpoints(), new MemberAuthEndpoints(), new CardEndpoints(), new InvoiceEndpoints(), new RewardEndpoints(), new RideCodeEndpoints(), new OneStopEndpoints(), new OrderEndpoints(), new WalletEndpoints(), new NjCardServerEndpoints(), new WeChatEndpoints()};

    public static final Gson GSON = new Gson();
    public final State state = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    /** When set, every main-API call answers 1111 with this page url. */
    public volatile String maintenanceUrl;

    public static void main(String[] args) throws Exception {
        StandinServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("standin backend listening on port " + server.getPort());
    }

    public static StandinServer start(int port) throws Exception {
        StandinServer server = new StandinServer();
        for (Endpoints area : AREAS) {
            area.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        int status = 200;
        try {
            Call call = new Call(this, exchange, readBody(exchange));
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                reply = envelope("404", "no such path " + path, JsonNull.INSTANCE);
            } else if (maintenanceUrl != null && !path.startsWith("/ICS/") && !path.startsWith("/sns/")) {
                reply = envelope("1111", maintenanceUrl, JsonNull.INSTANCE);
            } else {
                Object data = handler.handle(call);
                reply = path.startsWith("/sns/") || data instanceof JsonObject && (((JsonObject) data).has("responseData") || ((JsonObject) data).has("business"))
                        ? (JsonObject) data : envelope("0000", "成功", GSON.toJsonTree(data));
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), e.data == null ? JsonNull.INSTANCE : e.data);
        } catch (Exception e) {
            status = 500;
            reply = envelope("9999", String.valueOf(e), JsonNull.INSTANCE);
        }
        try {
            boolean image = path.startsWith("/statics/") && path.endsWith(".png");
            boolean page = path.startsWith("/statics/") && path.endsWith(".html");
            boolean app = path.equals("/statics/app/justgo-" + state.latestVersion + ".apk");
            byte[] bytes = image ? placeholderPng(path.hashCode()) : page
                    ? ("<html><head><meta charset=\"utf-8\"></head><body><p>" + path.substring(path.lastIndexOf('/') + 1) + "</p></body></html>").getBytes(StandardCharsets.UTF_8)
                    : app ? appPackage(state.latestVersion) : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : page ? "text/html;charset=utf-8"
                    : app ? "application/vnd.android.package-archive" : "application/json;charset=utf-8");
            if (image || page || app) status = 200;
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    /** A plain one-colour picture standing in for the images the server hosts (banners, adverts). */
    static byte[] placeholderPng(int seed) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(360, 150, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x406080 ^ (seed & 0x3F3F3F)));
        g.fillRect(0, 0, 360, 150);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The install package of the version offered: a zip, as an APK is, that names its version. */
    static byte[] appPackage(String version) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Address of a picture this server hosts, as the caller reached it. */
    public String imageUrl(Call call, String name) {
        return "http://" + call.header("Host") + "/statics/" + name + ".png";
    }

    static JsonObject envelope(String code, String desc, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseDesc", desc);
        reply.add("data", data);
        return reply;
    }

    /** Body as JSON: POST text, or the raw query of a GET (the app's GET puts JSON after "?"; WeChat's takes name=value pairs). */
    private static JsonObject readBody(HttpExchange exchange) throws Exception {
        String text;
        if ("GET".equals(exchange.getRequestMethod())) {
            String query = exchange.getRequestURI().getRawQuery();
            text = query == null ? "" : URLDecoder.decode(query, "UTF-8");
        } else {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
            }
            text = buffer.toString("UTF-8");
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            return Multipart.fields(text, type);
        }
        text = text.trim();
        if (text.startsWith("{")) {
            return new JsonParser().parse(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject(); // name=value pairs, as WeChat's open API takes them
        for (String pair : text.split("&")) {
            if (pair.indexOf('=') > 0) form.addProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return form;
    }

    /** A business error answered as {responseCode: code, responseDesc: message, data}. */
    public static class ApiError extends Exception {
        final String code;
        final JsonElement data;

        public ApiError(String code, String message) {
            this(code, message, null);
        }

        public ApiError(String code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its JSON body, headers and the signed-in member. */
    public static class Call {
        public final StandinServer server;
        public final JsonObject body;
        private final HttpExchange exchange;

        Call(StandinServer server, HttpExchange exchange, JsonObject body) {
            this.server = server;
            this.exchange = exchange;
            this.body = body;
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        public String str(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public int num(String name, int fallback) {
            String value = str(name);
            return value.matches("-?\\d+") ? Integer.parseInt(value) : fallback;
        }

        /** The member owning the token header; 0001 for a signed-out token, 0004 when there is none. */
        public JsonObject member() throws ApiError {
            JsonObject member = server.state.memberByToken(header("token"));
            if (member == null) {
                throw server.state.tokens.containsKey(header("token"))
                        ? new ApiError("0001", "登录已过期，请重新登录") : new ApiError("0004", "登录已失效，请重新登录");
            }
            return member;
        }
    }

    /** Minimal multipart/form-data reader: text fields by name, file parts as their file name. */
    static class Multipart {
        static JsonObject fields(String text, String type) {
            JsonObject fields = new JsonObject();
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                fields.addProperty(name.group(1), file.find() ? file.group(1) : value);
            }
            return fields;
        }
    }
}

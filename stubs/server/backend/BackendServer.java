package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's HTTP backend (theme lists, home tabs and pages, theme detail, cool fonts,
 * wallpapers, theme and sound packs, images), on the JDK's HTTP server at 127.0.0.1, serving the
 * data files of stubs/data. JSON answers are {"data": ...}; a path beginning with "/" in the data
 * is returned as a URL on this server. Packs are zipped from their folders on request. Unknown
 * keys or routes answer 404, bad parameters 400, with a plain-text message.
 */
public final class BackendServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static final int FONT_PAGE_SIZE = 20;
    public volatile String defaultCategory = "featured";
    private final HttpServer http;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(existing(DATA.resolve(path.substring(1)))));
            } else if (path.matches("/(packs|sounds)/[^/]+\\.zip")) {
                send(exchange, 200, "application/zip", zip(existing(DATA.resolve(path.substring(1, path.length() - 4)))));
            } else {
                JsonObject answer = new JsonObject();
                answer.add("data", localize(data(path, query(exchange.getRequestURI().getRawQuery()))));
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure e) {
            send(exchange, e.code, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement data(String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/themes": {
                String category = query.getOrDefault("category", "");
                JsonArray themes = themes(category.isEmpty() ? defaultCategory : category);
                JsonObject list = new JsonObject();
                if (themes.size() > 0) list.add("themeList", themes);
                return list;
            }
            case "/theme":
                for (JsonElement theme : themes(null)) {
                    if (theme.getAsJsonObject().get("key").getAsString().equals(query.get("key"))) return theme;
                }
                throw new Failure(404, "unknown theme: " + query.get("key"));
            case "/home/tabs":
                return load("themes.json").get("tabs");
            case "/home/page": {
                JsonArray page = new JsonArray();
                for (JsonElement element : themes(query.getOrDefault("key", ""))) {
                    JsonObject theme = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("title", theme.get("name"));
                    item.add("key", theme.get("key"));
                    item.add("pkgName", theme.get("pkg_name"));
                    item.add("thumbUrl", theme.has("previewCompress") ? theme.get("previewCompress") : theme.get("preview"));
                    page.add(item);
                }
                return page;
            }
            case "/coolfonts": {
                int page;
                try {
                    page = Integer.parseInt(query.getOrDefault("page", ""));
                } catch (NumberFormatException e) {
                    throw new Failure(400, "bad page: " + query.get("page"));
                }
                JsonArray fonts = load("coolfonts.json").getAsJsonArray("list");
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * FONT_PAGE_SIZE; i >= 0 && i < Math.min(fonts.size(), page * FONT_PAGE_SIZE); i++) {
                    list.add(fonts.get(i));
                }
                JsonObject entity = new JsonObject();
                entity.add("list", list);
                return entity;
            }
            case "/wallpapers":
                return JsonParser.parseString(Files.readString(DATA.resolve("wallpapers.json")));
            default:
                throw new Failure(404, "no such route: " + path);
        }
    }

    private static JsonArray themes(String category) throws IOException {
        JsonObject data = load("themes.json");
        boolean known = category == null;
        for (JsonElement tab : data.getAsJsonArray("tabs")) {
            known = known || category.equals(tab.getAsJsonObject().get("request_api_key").getAsString());
        }
        if (!known) throw new Failure(404, "unknown category: " + category);
        JsonArray themes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            String own = theme.remove("category").getAsString();
            if (category == null || category.equals(own)) {
                theme.addProperty("download_url", "/packs/" + theme.get("pkg_name").getAsString() + ".zip");
                themes.add(theme);
            }
        }
        return themes;
    }

    private static JsonObject load(String name) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(name))).getAsJsonObject();
    }

    private JsonElement localize(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, localize(array.get(i)));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(localize(entry.getValue()));
            }
        }
        return element;
    }

    private static Path existing(Path path) {
        if (!Files.exists(path)) throw new Failure(404, "not found: " + DATA.relativize(path));
        return path;
    }

    private static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            for (Iterator<Path> it = files.filter(Files::isRegularFile).sorted().iterator(); it.hasNext(); ) {
                Path file = it.next();
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the movie API server (movie_box_api.php), which can't be had here: an HTTP server on
 * a free local port that computes each answer from the catalogue in stubs/catalogue.json and serves
 * the posters in stubs/posters/. Tests and the start command run it in-process.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class MovieApiServer {
    private static final Path DIR = Paths.get("stubs");
    private static final String[] TOPICS = {"featured", "trending", "action", "animation", "scifi"};

    /** The catalogue as read from the data file; a test may change it. */
    public final JsonObject data;
    /** The query of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public MovieApiServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("catalogue.json"))) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/movie_box_api.php", this::handle);
        server.start();
    }

    /** The base URL to give the app as moviebox.api_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query);
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        byte[] body = answer(params);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null)
            exchange.getResponseBody().write(body);
        exchange.close();
    }

    private byte[] answer(Map<String, String> params) throws IOException {
        switch (String.valueOf(params.get("key"))) {
            case "home":
                JsonObject home = new JsonObject();
                home.add("latest", movies(movie -> movie.get("latest").getAsBoolean()));
                for (String topic : TOPICS)
                    home.add(topic, movies(movie -> movie.getAsJsonArray("topics").contains(new JsonPrimitive(topic))));
                return actionJson(home);
            case "categories":
                return actionJson(data.get("categories"));
            case "by_category":
                return actionJson(movies(movie -> movie.get("cat_id").getAsString().equals(params.get("category_id"))));
            case "by_topic":
                return actionJson(movies(movie -> movie.getAsJsonArray("topics").contains(new JsonPrimitive(params.get("topic_id")))));
            case "search":
                String text = params.get("search_field").toLowerCase();
                return actionJson(movies(movie -> movie.get("channel_title").getAsString().toLowerCase().contains(text)));
            case "channel":
                return actionJson(movies(movie -> movie.get("id").getAsString().equals(params.get("channel_id"))));
            case "upgrade":
                return data.get("upgrade").toString().getBytes(StandardCharsets.UTF_8);
            case "image":
                Path file = DIR.resolve("posters").resolve(params.get("image"));
                return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            default:
                return null;
        }
    }

    private static byte[] actionJson(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.add("ActionJson", content);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The channels of the movies that match, each with its related movies in short form. */
    private JsonArray movies(Predicate<JsonObject> filter) {
        JsonArray channels = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            if (!filter.test(movie))
                continue;
            JsonObject channel = movie.deepCopy();
            channel.remove("topics");
            channel.remove("latest");
            JsonArray related = new JsonArray();
            for (JsonElement id : movie.getAsJsonArray("related"))
                related.add(relatedChannel(id.getAsString()));
            channel.add("related", related);
            channels.add(channel);
        }
        return channels;
    }

    private JsonObject relatedChannel(String id) {
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            if (movie.get("id").getAsString().equals(id)) {
                JsonObject related = new JsonObject();
                for (String field : new String[]{"id", "channel_title", "channel_thumbnail", "channel_rating", "Counter", "quality"})
                    related.add("rel_" + field, movie.get(field));
                return related;
            }
        }
        throw new IllegalStateException("catalogue.json: no movie " + id);
    }
}

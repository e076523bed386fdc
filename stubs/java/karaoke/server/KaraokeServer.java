// Stand-in for the four servers the app talks to, which can't be had here: the karaoke API,
// YouTube's search API, the search-suggestion service and YouTube's image server, on one HTTP
// server on 127.0.0.1. It serves the catalogue in stubs/catalogue.json: real filtering, paging and
// play counting, and a plain one-colour picture for each song's and the ad's image address.
package karaoke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class KaraokeServer {
    private final JsonObject catalogue;
    private final Map<String, Integer> plays = new HashMap<>();
    private final HttpServer server;

    public KaraokeServer(int port, String cataloguePath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8);
        catalogue = new JsonParser().parse(text).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server; arguments: port (8089) and catalogue path (stubs/catalogue.json). */
    public static void main(String[] args) throws IOException {
        KaraokeServer server = new KaraokeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/catalogue.json");
        System.out.println("Karaoke server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's four addresses (the settings its code reads) at this server. */
    public void pointAppHere() {
        System.setProperty("hatkaraoke.api.url", baseUrl() + "karaoketetapi/karaoketetapi/");
        System.setProperty("hatkaraoke.youtube.url", baseUrl());
        System.setProperty("hatkaraoke.suggest.url", baseUrl());
        System.setProperty("hatkaraoke.image.url", baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String language = query.getOrDefault("countryCode", "");
        if (path.endsWith(".jpg")) {
            send(exchange, 200, picture(path.substring(0, path.lastIndexOf('/'))));
            return;
        }
        String body;
        int status = 200;
        if (path.equals("/youtube/v3/search")) {
            // Unlike YouTube's relevance search, a video matches only if every word of q is in its
            // title, in catalogue order. Each result carries only id.kind, id.videoId and
            // snippet.title, with none of the real response's other fields.
            body = youtubeSearch(words(query.get("q")), Integer.parseInt(query.getOrDefault("maxResults", "5")));
        } else if (path.equals("/complete/search")) {
            // Unlike the real suggestion service, which offers popular queries, this lists
            // catalogue song titles, with no cap on how many.
            body = suggestions(query.getOrDefault("q", "").replace('+', ' ').trim());
        } else {
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "getTimes":
                    body = String.valueOf(System.currentTimeMillis());
                    break;
                case "ShowAds":
                    JsonObject ad = catalogue.getAsJsonObject("ad");
                    ad.addProperty("ImageUrl", baseUrl() + "ads/" + ad.get("AdvId") + "/banner.jpg");
                    body = ad.toString();
                    break;
                case "GetAlbum":
                    body = catalogue.get("albums").toString();
                    break;
                case "GetArtist":
                    body = page(list("artists", a -> true), query).toString();
                    break;
                case "GetSongByArtist":
                    int artistId = Integer.parseInt(query.get("artistId"));
                    body = page(songs(language, s -> s.get("ArtistId").getAsInt() == artistId), query).toString();
                    break;
                case "getSongByCategory":
                    body = page(category(language, Integer.parseInt(query.get("albumId"))), query).toString();
                    break;
                case "SearchSong":
                    body = page(search(language, query.getOrDefault("keywords", "").toLowerCase(),
                            query.getOrDefault("alphabet", "").toLowerCase()), query).toString();
                    break;
                case "UpdateYoutubeSong":
                    synchronized (plays) {
                        plays.merge(query.get("youtube"), 1, Integer::sum);
                    }
                    body = "1";
                    break;
                default:
                    body = "not found";
                    status = 404;
            }
        }
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 120x90 picture in one colour made from the name (vi/<id> for a song), as a JPEG. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        // The colour depends only on the path, so the same address always gives the same picture.
        int colour = name.hashCode() * 0x9E3779B1 & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static String[] words(String q) {
        return q == null ? new String[0] : q.replace('+', ' ').toLowerCase().trim().split("\\s+");
    }

    private List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray(name)) {
            if (filter.test(element.getAsJsonObject())) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    private List<JsonObject> songs(String language, Predicate<JsonObject> filter) {
        return list("songs", s -> s.get("Language").getAsString().equals(language) && filter.test(s));
    }

    private static String text(JsonObject song, String key) {
        return song.get(key).getAsString().toLowerCase();
    }

    /** 0: newest first; 999: most played first; any other: that album's songs. */
    private List<JsonObject> category(String language, int albumId) {
        if (albumId != 0 && albumId != 999) {
            return songs(language, s -> s.get("AlbumId").getAsInt() == albumId);
        }
        List<JsonObject> songs = songs(language, s -> true);
        Comparator<JsonObject> newest = Comparator.comparing(s -> -s.get("SongId").getAsInt());
        if (albumId == 999) {
            synchronized (plays) {
                Map<String, Integer> counts = new HashMap<>(plays);
                newest = Comparator.<JsonObject>comparingInt(
                        s -> -counts.getOrDefault(s.get("LinkYoutube").getAsString(), 0)).thenComparing(newest);
            }
        }
        songs.sort(newest);
        return songs;
    }

    /** By keywords in title or artist, and by the title's first letter. */
    private List<JsonObject> search(String language, String keywords, String letter) {
        return songs(language, s -> (text(s, "SongTitle").contains(keywords) || text(s, "Artist").contains(keywords))
                && text(s, "SongTitle").startsWith(letter));
    }

    /** startIndex is the 1-based page number the app sends, maxRecords the page size. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("maxRecords", "20"));
        int from = (Integer.parseInt(query.getOrDefault("startIndex", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private String youtubeSearch(String[] words, int maxResults) {
        JsonArray items = new JsonArray();
        for (JsonObject video : list("videos", v -> true)) {
            String title = text(video, "title");
            boolean matches = true;
            for (String word : words) {
                matches &= title.contains(word);
            }
            if (matches && items.size() < maxResults) {
                JsonObject id = new JsonObject();
                id.addProperty("kind", "youtube#video");
                id.add("videoId", video.get("videoId"));
                JsonObject snippet = new JsonObject();
                snippet.add("title", video.get("title"));
                JsonObject item = new JsonObject();
                item.add("id", id);
                item.add("snippet", snippet);
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result.toString();
    }

    /** [q, titles]: titles that start with q first, then those that contain it. */
    private String suggestions(String q) {
        String lower = q.toLowerCase();
        List<String> starts = new ArrayList<>();
        List<String> contains = new ArrayList<>();
        for (JsonObject song : list("songs", s -> true)) {
            String title = song.get("SongTitle").getAsString();
            if (title.toLowerCase().startsWith(lower)) {
                starts.add(title);
            } else if (title.toLowerCase().contains(lower)) {
                contains.add(title);
            }
        }
        starts.addAll(contains);
        JsonArray titles = new JsonArray();
        starts.forEach(titles::add);
        JsonArray result = new JsonArray();
        result.add(q);
        result.add(titles);
        return result.toString();
    }
}

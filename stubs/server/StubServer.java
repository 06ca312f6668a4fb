/*
 * Stand-in for the app's settings server and video API, on 127.0.0.1:8089, JDK only.
 * POST /settings?packageName=..  answers data/settings/<packageName>.json, or {"STATUS": false}.
 * GET /videos?page=P&category=C  answers page P (from 1, 25 a page) of category C in data/videos.csv.
 * GET /media/NAME                serves media/NAME.
 * Paths "/media/.." in the data are answered as URLs on this server (from the Host header).
 * Run from the project root: java stubs/server/StubServer.java
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final String DIR = "stubs/server/";
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;

    public static synchronized HttpServer start() throws IOException {
        if (server != null) return server;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/settings", StubServer::settings);
        server.createContext("/videos", StubServer::videos);
        server.createContext("/media/", StubServer::media);
        server.start();
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("StubServer listening on http://127.0.0.1:8089");
    }

    static void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static void settings(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        log("settings " + q.get("packageName") + " appDownload=" + q.get("appDownload"));
        Path file = Path.of(DIR + "data/settings/" + q.get("packageName") + ".json");
        String body = Files.exists(file) ? Files.readString(file) : "{\"STATUS\": false}";
        send(ex, 200, "application/json", urls(ex, body).getBytes(StandardCharsets.UTF_8));
    }

    static void videos(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        log("videos page=" + q.get("page") + " category=" + q.get("category"));
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(DIR + "data/videos.csv"))) {
            String[] f = line.split(",");
            if (f.length == 5 && f[0].equals(q.get("category")))
                items.add(String.format("{\"id\":\"%s\",\"video\":\"%s\",\"downloads\":\"%s\",\"image\":\"%s\"}", f[1], f[2], f[3], f[4]));
        }
        if (items.isEmpty()) { send(ex, 404, null, null); return; }
        int from = (Integer.parseInt(q.get("page")) - 1) * 25;
        List<String> page = items.subList(Math.min(from, items.size()), Math.min(from + 25, items.size()));
        send(ex, 200, "application/json", urls(ex, "[" + String.join(",", page) + "]").getBytes(StandardCharsets.UTF_8));
    }

    static void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        log("media " + name);
        Path file = Path.of(DIR + "media/" + name);
        if (!Files.isRegularFile(file)) { send(ex, 404, null, null); return; }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "audio/wav", Files.readAllBytes(file));
    }

    static String urls(HttpExchange ex, String body) {
        return body.replace("\"/media/", "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/media/");
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }
}

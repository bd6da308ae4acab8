package example.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's scores server behind http://api.example/getScores.php (a game's server,
 * not rebuilt here), on the JDK's own HTTP server. When it starts it reads a players file of
 * "name,score,picture" lines, the picture a file beside it; it answers POST /getScores.php with
 * {"result":[{"username":..,"score":..,"pp":..},..]}, highest score first, each pp the picture's
 * file URI.
 */
public class ScoresServer {

    public static HttpServer start(int port, Path players) throws IOException, JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (String line : Files.readAllLines(players)) {
            if (!line.isBlank()) {
                String[] fields = line.trim().split("\\s*,\\s*", 3);
                rows.add(new JSONObject().put("username", fields[0]).put("score", Integer.parseInt(fields[1]))
                        .put("pp", players.toAbsolutePath().resolveSibling(fields[2]).toUri().toString()));
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject row) -> -row.optInt("score")));
        byte[] body = new JSONObject().put("result", new JSONArray(rows)).toString().getBytes(StandardCharsets.UTF_8);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getScores.php", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}

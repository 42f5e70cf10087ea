// Stand-in for the ManaMod backend (the mod's own presence and quiz server): a small working replacement in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Formats (JSON, UTF-8):
 * <pre>
 *   POST /heartbeat             body {"uuid":"..","username":"..","server":".."}  -> 200 {}
 *   GET  /online?server=X       -> 200 {"players":[{"uuid":"..","username":".."}]}  (heartbeats for X in the last 60 s)
 *   POST /quiz/score            body {"uuid":"..","username":"..","correct":7,"total":10,"timeMs":41250,"server":".."} -> 200 {}
 *   GET  /quiz/leaderboard      -> 200 {"entries":[{"username":"..","correct":7,"total":10,"timeMs":41250}]}
 * </pre>
 * The leaderboard keeps each player's best result (keyed by uuid, else username), best first: more correct,
 * then less time. A body that is not such JSON answers 400; any other path 404.
 */
final class BackendServer implements HttpHandler {
    private static final Comparator<JsonObject> BEST_FIRST = Comparator
            .comparingInt((JsonObject o) -> -o.get("correct").getAsInt())
            .thenComparingLong(o -> o.get("timeMs").getAsLong());

    /** uuid -> last heartbeat {uuid, username, server, time}. */
    private final Map<String, JsonObject> heartbeats = new LinkedHashMap<>();
    /** uuid (or username) -> best entry {username, correct, total, timeMs}. */
    private final Map<String, JsonObject> scores = new LinkedHashMap<>();

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        try {
            switch (route) {
                case "POST /heartbeat" -> {
                    JsonObject beat = JsonParser.parseString(StandIns.body(ex)).getAsJsonObject();
                    String uuid = beat.get("uuid").getAsString();
                    beat.get("username").getAsString(); // all three are required
                    beat.get("server").getAsString();
                    beat.addProperty("time", System.currentTimeMillis());
                    heartbeats.remove(uuid); // re-inserted, so the list runs oldest to newest
                    heartbeats.put(uuid, beat);
                    StandIns.send(ex, 200, "{}");
                }
                case "GET /online" -> {
                    String server = query != null && query.startsWith("server=") ? query.substring(7) : "";
                    JsonArray players = new JsonArray();
                    for (JsonObject beat : heartbeats.values()) {
                        if (beat.get("server").getAsString().equals(server)
                                && System.currentTimeMillis() - beat.get("time").getAsLong() <= 60_000L) {
                            JsonObject p = new JsonObject();
                            p.add("uuid", beat.get("uuid"));
                            p.add("username", beat.get("username"));
                            players.add(p);
                        }
                    }
                    JsonObject out = new JsonObject();
                    out.add("players", players);
                    StandIns.send(ex, 200, out.toString());
                }
                case "POST /quiz/score" -> {
                    JsonObject in = JsonParser.parseString(StandIns.body(ex)).getAsJsonObject();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("username", in.get("username").getAsString());
                    entry.addProperty("correct", in.get("correct").getAsInt());
                    entry.addProperty("total", in.get("total").getAsInt());
                    entry.addProperty("timeMs", in.get("timeMs").getAsLong());
                    String key = in.has("uuid") ? in.get("uuid").getAsString() : entry.get("username").getAsString();
                    JsonObject old = scores.get(key);
                    if (old == null || BEST_FIRST.compare(entry, old) < 0) scores.put(key, entry);
                    StandIns.send(ex, 200, "{}");
                }
                case "GET /quiz/leaderboard" -> {
                    List<JsonObject> sorted = new ArrayList<>(scores.values());
                    sorted.sort(BEST_FIRST);
                    JsonArray entries = new JsonArray();
                    sorted.forEach(entries::add);
                    JsonObject out = new JsonObject();
                    out.add("entries", entries);
                    StandIns.send(ex, 200, out.toString());
                }
                default -> StandIns.send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) { // bad JSON or a missing/mistyped field
            StandIns.send(ex, 400, "{\"error\":\"bad request\"}");
        }
    }
}

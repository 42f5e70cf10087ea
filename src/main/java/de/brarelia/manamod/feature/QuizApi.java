package de.brarelia.manamod.feature;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.brarelia.manamod.ManaModClient;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.class_310;

/** Talks to the ManaMod backend for the SVA quiz: stores results and reads the leaderboard. */
public final class QuizApi {
    private QuizApi() {}

    /** One leaderboard line, best first as the backend sorts them. */
    public record LeaderboardRow(String username, int correct, int total, long timeMs) {}

    private static final Duration TIMEOUT = Duration.ofSeconds(8);
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    /**
     * The result screen asks for the leaderboard right after the score is sent; waiting for the
     * last submit first makes the new run appear in that very board.
     */
    private static volatile CompletableFuture<?> lastSubmit = CompletableFuture.completedFuture(null);

    /** Sends a finished run with the player's uuid and name. Called on the client thread. */
    public static void submitScore(int correct, int total, long timeMs, String serverKey) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return; // no player, nobody to credit the score to
        JsonObject body = new JsonObject();
        body.addProperty("uuid", client.field_1724.method_5667().toString());
        body.addProperty("username", client.field_1724.method_5477().getString());
        body.addProperty("correct", correct);
        body.addProperty("total", total);
        body.addProperty("timeMs", timeMs);
        body.addProperty("server", serverKey);
        HttpRequest request = HttpRequest.newBuilder(URI.create(ManaModPresence.BACKEND_URL + "/quiz/score"))
                .timeout(TIMEOUT)
                .header("content-type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8))
                .build();
        lastSubmit = HTTP.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                .whenComplete((response, e) -> {
                    // A lost score only costs a leaderboard line, so it is logged, not shown.
                    if (e != null) ManaModClient.LOGGER.debug("[Quiz] score submit failed: {}", e.toString());
                });
    }

    /**
     * Fetches the leaderboard and hands its rows to the consumer on the client thread (screens
     * may only be touched there); any failure hands over an empty list.
     */
    public static void fetchLeaderboard(Consumer<List<LeaderboardRow>> consumer) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(ManaModPresence.BACKEND_URL + "/quiz/leaderboard"))
                .timeout(TIMEOUT)
                .GET()
                .build();
        // handle() so that a failed submit still lets the board load.
        lastSubmit.handle((r, e) -> null)
                .thenCompose(ignored -> HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString()))
                .handle((response, e) -> {
                    List<LeaderboardRow> rows = List.of();
                    if (e == null && response.statusCode() == 200) {
                        try {
                            rows = parse(response.body());
                        } catch (RuntimeException ex) {
                            ManaModClient.LOGGER.debug("[Quiz] leaderboard parse failed: {}", ex.toString());
                        }
                    } else {
                        ManaModClient.LOGGER.debug("[Quiz] leaderboard fetch failed: {}",
                                e != null ? e.toString() : "HTTP " + response.statusCode());
                    }
                    List<LeaderboardRow> result = rows;
                    class_310.method_1551().execute(() -> consumer.accept(result));
                    return null;
                });
    }

    /** {"entries":[{"username","correct","total","timeMs"}]}, kept in the backend's order. */
    private static List<LeaderboardRow> parse(String body) {
        List<LeaderboardRow> rows = new ArrayList<>();
        for (JsonElement el : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("entries")) {
            JsonObject o = el.getAsJsonObject();
            rows.add(new LeaderboardRow(o.get("username").getAsString(), o.get("correct").getAsInt(),
                    o.get("total").getAsInt(), o.get("timeMs").getAsLong()));
        }
        return rows;
    }
}

/*
 * Typed GET wrappers share one generic get. That method first takes a slot from a shared 60-second
 * sliding window capped at 40 requests, then sends an async request, rejects any non-200 status
 * and parses the body with Gson into the caller's type. Failures of every kind reach callers as an
 * exceptionally completed future rather than a thrown exception. cubits additionally reduces a
 * loosely shaped JSON reply to one number.
 */
package de.brarelia.manamod.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import de.brarelia.manamod.ManaModClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * HTTP client for the ManaCube public API with a global budget (40 requests/minute).
 * The budget only shrinks when a request is actually made.
 */
public final class ManaCubeApi {
    private ManaCubeApi() {}

    /** Returned in an already failed future when the per-minute budget is exhausted. */
    public static class RateLimitedException extends IOException {
        public RateLimitedException() { super("ManaCube API request budget exhausted, retry later"); }
    }

    /**
     * Overridable with the system property manamod.manacubeApi. Paths are appended as-is and start
     * with "/", e.g. BASE + "/svas/" + gamemode.
     */
    private static final String BASE = System.getProperty("manamod.manacubeApi", "https://api.manacube.com/api");
    private static final int MAX_REQUESTS_PER_MINUTE = 40;
    private static final Duration TIMEOUT = Duration.ofSeconds(10);

    private static final Gson GSON = new Gson();
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(TIMEOUT)
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    /**
     * Timestamps in milliseconds of granted requests, oldest first; read and written only inside
     * the synchronized tryAcquireBudget.
     */
    private static final Deque<Long> REQUEST_TIMES = new ArrayDeque<>();

    public static CompletableFuture<List<ManaCubeDtos.ManaItem>> svaTypes(String gamemode) {
        return get("/svas/" + gamemode, new TypeToken<List<ManaCubeDtos.ManaItem>>() {}.getType());
    }

    public static CompletableFuture<List<ManaCubeDtos.SvaInfo>> ownedSvas(String gamemode, UUID player) {
        return get("/svas/" + gamemode + "/" + player,
                new TypeToken<List<ManaCubeDtos.SvaInfo>>() {}.getType());
    }

    public static CompletableFuture<List<ManaCubeDtos.PlayerInfo>> patrons() {
        return get("/patrons/patrons", new TypeToken<List<ManaCubeDtos.PlayerInfo>>() {}.getType());
    }

    public static CompletableFuture<List<ManaCubeDtos.PlayerInfo>> patronsPlus() {
        return get("/patrons/patronsplus", new TypeToken<List<ManaCubeDtos.PlayerInfo>>() {}.getType());
    }

    public static CompletableFuture<ManaCubeDtos.ManaLevelUser> manaLevel(UUID player) {
        return get("/manalevel/" + player, ManaCubeDtos.ManaLevelUser.class);
    }

    /** Extracts a numeric balance defensively from whatever shape the endpoint returns. */
    public static CompletableFuture<Double> cubits(UUID player) {
        // The explicit type witness is needed because get takes a raw Type, so T cannot be
        // inferred from the argument.
        return ManaCubeApi.<JsonElement>get("/cubits/" + player, JsonElement.class).thenApply(ManaCubeApi::extractNumber);
    }

    private static <T> CompletableFuture<T> get(String path, Type type) {
        // A slot is used up as soon as it is granted, even if the request later fails. Returning a
        // failed future lets callers clear their own in-flight flags in exceptionally, as
        // SvaCatalog.refresh does.
        if (!tryAcquireBudget()) return CompletableFuture.failedFuture(new RateLimitedException());

        HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + path))
                .timeout(TIMEOUT)
                .header("Accept", "application/json")
                .header("User-Agent", "ManaMod/0.1 (ModAuthor)")
                .GET()
                .build();

        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> {
                    // Only exactly 200 counts as success; the IOException is wrapped so the future
                    // completes exceptionally with it as cause.
                    if (response.statusCode() != 200) {
                        throw new CompletionException(new IOException(
                                "HTTP " + response.statusCode() + " for " + path));
                    }
                    T parsed = GSON.fromJson(response.body(), type);
                    // Gson yields null for an empty body or a literal JSON null, which is turned
                    // into a failure here.
                    if (parsed == null) {
                        throw new CompletionException(new IOException("Empty/invalid JSON for " + path));
                    }
                    return parsed;
                });
    }

    /** Sliding 60-second window; returns false when over budget. Synchronized for safety. */
    private static synchronized boolean tryAcquireBudget() {
        long now = System.currentTimeMillis();
        // Uses a strict greater-than: a timestamp exactly 60000 ms old still counts. With 40
        // grants at t=0, a call at t=60000 is refused, while one at t=60001 drops all 40 and is
        // granted.
        while (!REQUEST_TIMES.isEmpty() && now - REQUEST_TIMES.peekFirst() > 60_000L) {
            REQUEST_TIMES.pollFirst();
        }
        // Refusal records nothing, so denied calls do not extend the window.
        if (REQUEST_TIMES.size() >= MAX_REQUESTS_PER_MINUTE) {
            ManaModClient.LOGGER.debug("ManaCube API budget exhausted, deferring request");
            return false;
        }
        REQUEST_TIMES.addLast(now);
        return true;
    }

    private static Double extractNumber(JsonElement element) {
        // A bare number is returned directly. For an object, the keys are tried in the listed
        // order and the first primitive wins, e.g. {"balance": 12.5} gives 12.5.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsDouble();
        }
        if (element.isJsonObject()) {
            for (String key : new String[]{"cubits", "balance", "value", "amount"}) {
                JsonElement v = element.getAsJsonObject().get(key);
                if (v != null && v.isJsonPrimitive()) return v.getAsDouble();
            }
        }
        // Any other shape, such as an array or an object without those keys, fails the future with
        // the payload in the message.
        throw new CompletionException(new IOException("Unexpected cubits payload: " + element));
    }
}

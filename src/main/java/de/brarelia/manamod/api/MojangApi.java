package de.brarelia.manamod.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Resolves player names to UUIDs through Mojang's profile lookup, for the SVA comparison (the
 * ManaCube API is keyed by UUID, users type names).
 */
public final class MojangApi {
    private MojangApi() {}

    /** The real service unless the system property points elsewhere (a test server, a mirror). */
    private static final String BASE = System.getProperty("manamod.mojangApi", "https://api.mojang.com");
    private static final Duration TIMEOUT = Duration.ofSeconds(10);
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    /**
     * Completes with the player's UUID, or with null when Mojang knows no such name (404 or 204,
     * which it has answered for unknown names at different times). Other failures fail the future.
     */
    public static CompletableFuture<UUID> resolveUuid(String name) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + "/users/profiles/minecraft/"
                        + URLEncoder.encode(name, StandardCharsets.UTF_8)))
                .timeout(TIMEOUT)
                .header("Accept", "application/json")
                .GET()
                .build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(response -> {
            if (response.statusCode() == 404 || response.statusCode() == 204) return null;
            if (response.statusCode() != 200) {
                throw new CompletionException(new IOException(
                        "HTTP " + response.statusCode() + " for profile " + name));
            }
            JsonObject profile = JsonParser.parseString(response.body()).getAsJsonObject();
            return parseUndashed(profile.get("id").getAsString());
        });
    }

    /** Mojang sends the id as 32 hex digits without dashes, which UUID.fromString rejects. */
    private static UUID parseUndashed(String id) {
        String hex = id.replace("-", "");
        return new UUID(Long.parseUnsignedLong(hex.substring(0, 16), 16),
                Long.parseUnsignedLong(hex.substring(16, 32), 16));
    }
}

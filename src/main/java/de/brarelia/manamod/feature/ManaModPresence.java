package de.brarelia.manamod.feature;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/** ManaMod "presence": lets ManaMod users on the same server recognise each other.
 * Two pieces that feed each other.
 *
 * <p>Heartbeat ({@code POST /heartbeat}): while on a supported server, periodically report
 * this player's uuid, name and server to the backend.
 *
 * <p>Fetch ({@code GET /online?server=X}): while on a supported server and highlighting is
 * enabled, grab the set of players the backend reports as online there.
 */
public final class ManaModPresence {
    private ManaModPresence() {}

    // one client for everything, with a short connect timeout
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(5))
            .build();

    // timings (END_CLIENT_TICK, 20 ticks = 1s). heartbeat 30s, set refresh 10s
    private static final int HEARTBEAT_INTERVAL_TICKS = 600;
    /**
     * 200 ticks is 10 seconds at 20 ticks per second.
     */
    private static final int FETCH_INTERVAL_TICKS = 200;

    // UUIDs of ManaMod users on the current server. Rebuilt on each /online refresh,
    // cleared off-server. CopyOnWriteArraySet is safe to read while the fetch thread
    // rebuilds it.
    private static final Set<UUID> manaModUsers = new CopyOnWriteArraySet<>();

    /**
     * Timers start at 0, so the first tick on a server sends a heartbeat and a fetch at once.
     * Off-server ticks return early and leave the counts where they were.
     */
    private static int heartbeatTimer = 0;
    private static int fetchTimer = 0;

    /**
     * Volatile because they are cleared on the HTTP completion thread and read on the tick thread.
     * They allow at most one request of each kind at a time.
     */
    private static volatile boolean heartbeatInFlight = false;
    private static volatile boolean fetchInFlight = false;

    static final String BACKEND_URL = System.getProperty("manamod.presenceUrl", "https://presence.example");

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(ManaModPresence::tick);
    }

    /**
     * true if uuid belongs to a known ManaMod user and highlighting others is enabled
     */
    public static boolean isManaModUser(UUID uuid) {
        // highlightOthers is checked on every call, so turning it off hides highlights immediately
        // even though the set still holds entries.
        return uuid != null
                && ManaModConfigs.CONFIG.presence.highlightOthers()
                && manaModUsers.contains(uuid);
    }

    /** tick driver: only talks to the backend in intervals.
     * - not in a world or not on a supported server? clear the set and do nothing
     * - heartbeat every 30s while on a supported server
     * - fetch other users every 10s if highlighting is enabled
     */
    private static void tick(class_310 client) {
        String base = BACKEND_URL;
        if (base == null || client.field_1724 == null) {
            manaModUsers.clear(); // not in a world
            return;
        }
        String serverKey = CurrentServer.serverKey();
        if (serverKey == null || serverKey.isEmpty()) {
            manaModUsers.clear(); // not on a supported server
            return;
        }
        ManaModConfig.Presence cfg = ManaModConfigs.CONFIG.presence;

        // The timer is reset even if the heartbeat is then skipped as in flight, so the next
        // attempt comes a full interval later.
        if (--heartbeatTimer <= 0) {
            heartbeatTimer = HEARTBEAT_INTERVAL_TICKS;
            sendHeartbeat(base, client, serverKey);
        }
        // The && short-circuits, so the fetch timer does not count down while highlighting is off.
        if (cfg.highlightOthers() && --fetchTimer <= 0) {
            fetchTimer = FETCH_INTERVAL_TICKS;
            fetchOnline(base, serverKey);
        }
    }

    /** report this player as present on this server */
    private static void sendHeartbeat(String base, class_310 client, String serverKey) {
        if (heartbeatInFlight) return; // last one hasn't landed yet
        UUID uuid = client.field_1724.method_5667();
        String name = client.field_1724.method_5477().getString();
        // Only the name is escaped. The UUID is canonical hex-and-dash text.
        String body = "{\"uuid\":\"" + uuid + "\",\"username\":\"" + escape(name) + "\","
                + "\"server\":\"" + serverKey + "\"}";
        HttpRequest req = HttpRequest.newBuilder(URI.create(base + "/heartbeat"))
                .timeout(Duration.ofSeconds(8))
                .header("content-type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        heartbeatInFlight = true;
        HTTP.sendAsync(req, HttpResponse.BodyHandlers.discarding())
                .whenComplete((r, e) -> {
                    // Cleared on success and failure alike. The response body is discarded and its
                    // status is not checked.
                    heartbeatInFlight = false;
                    if (e != null) ManaModClient.LOGGER.debug("[Presence] heartbeat failed: {}", e.toString());
                });
    }

    /** pull the current set of ManaMod users on this server */
    private static void fetchOnline(String base, String serverKey) {
        if (fetchInFlight) return;
        HttpRequest req = HttpRequest.newBuilder(URI.create(base + "/online?server=" + serverKey))
                .timeout(Duration.ofSeconds(8))
                .GET()
                .build();
        fetchInFlight = true;
        HTTP.sendAsync(req, HttpResponse.BodyHandlers.ofString())
                .whenComplete((resp, e) -> {
                    fetchInFlight = false;
                    // On failure or any non-200 status, the previous set is kept unchanged.
                    if (e != null || resp == null || resp.statusCode() != 200) return;
                    try {
                        JsonObject obj = JsonParser.parseString(resp.body()).getAsJsonObject();
                        JsonArray arr = obj.getAsJsonArray("players");
                        // Built in a separate set so that a parse error partway through leaves the
                        // old set intact. A single invalid UUID string is skipped, but a missing
                        // "uuid" field throws and abandons the whole refresh.
                        Set<UUID> next = new HashSet<>();
                        if (arr != null) {
                            for (JsonElement el : arr) {
                                String u = el.getAsJsonObject().get("uuid").getAsString();
                                try { next.add(UUID.fromString(u)); } catch (IllegalArgumentException ignored) { }
                            }
                        }
                        // A response without a "players" array empties the set.
                        manaModUsers.clear();
                        manaModUsers.addAll(next);
                    } catch (Exception ex) {
                        ManaModClient.LOGGER.debug("[Presence] parse failed: {}", ex.toString());
                    }
                });
    }

    /** Escape a string for embedding in a double-quoted JSON value (the player name). */
    private static String escape(String s) {
        // Backslashes are replaced before quotes so the added escapes are not doubled. A null name
        // becomes an empty string.
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}

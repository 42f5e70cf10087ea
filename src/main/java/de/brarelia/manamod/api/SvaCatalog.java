package de.brarelia.manamod.api;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.notify.NotificationManager;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/**
 * The catalog of special item types an SVA can have, from {@code /api/svas/{gamemode}}.
 * It is fetched through the poll scheduler, refreshed every 6 h and kept in memory.
 */
public final class SvaCatalog {
    private SvaCatalog() {}

    /**
     * Replaced wholesale with an immutable copy, so readers always see a complete list. Empty
     * until the first successful load.
     */
    private static volatile List<ManaCubeDtos.ManaItem> catalog = List.of();
    /**
     * Prevents overlapping refreshes. Cleared on both success and failure.
     */
    private static volatile boolean loading = false;

    public static List<ManaCubeDtos.ManaItem> get() {
        return catalog;
    }

    /** Case-insensitive lookup of an SVA type; null if not a known SVA. */
    public static ManaCubeDtos.ManaItem findByItemType(String itemType) {
        // Null or blank input returns null without scanning.
        if (itemType == null || itemType.isBlank()) return null;
        for (ManaCubeDtos.ManaItem item : catalog) {
            // If several entries differ only by case, the first one wins.
            if (itemType.equalsIgnoreCase(item.itemType)) return item;
        }
        return null;
    }

    /** Builds the in-memory display stack for a catalog entry. */
    public static class_1799 buildItemStack(ManaCubeDtos.ManaItem item) {
        // Resolve the vanilla material; unknown materials keep the fallback item
        class_1792 resolved = class_1802.field_8077;
        // The material is lowercased into the "minecraft" namespace, so "DIAMOND_SWORD" is looked
        // up as minecraft:diamond_sword.
        if (item.material != null && !item.material.isBlank()) {
            class_1792 found = class_7923.field_41178.method_63535(
                    class_2960.method_60655("minecraft", item.material.toLowerCase(Locale.ROOT)));
            // A result equal to class_1802.field_8162 is treated as a miss and leaves field_8077
            // in place.
            if (found != class_1802.field_8162) resolved = found;
        }
        class_1799 stack = new class_1799(resolved);
        // The value goes in as a single float, so 1234 becomes [1234.0]. The other lists stay
        // empty.
        if (item.customModelData != null) {
            stack.method_57379(class_9334.field_49637, new class_9280(
                    List.of(item.customModelData.floatValue()), List.of(), List.of(), List.of()));
        }
        return stack;
    }

    /** Wires the refresh through the poll scheduler, re-fetching every 6 h. */
    public static void register() {
        // 21600 s is 6 h, or 432000 ticks. Always enabled.
        PollScheduler.register(() -> 21600, () -> true, SvaCatalog::refresh);
    }

    /** Triggers a load if not loaded yet. */
    public static void ensureLoaded() {
        // Does nothing once the catalog has entries. An empty list from the API lets every call
        // start a new load.
        if (catalog.isEmpty() && !loading) refresh();
    }

    /** Awaitable fetch for an explicit gamemode. */
    public static CompletableFuture<List<ManaCubeDtos.ManaItem>> fetch(String gamemode) {
        // Ignores the loading flag and leaves the cached catalog untouched. The caller receives an
        // immutable copy.
        return ManaCubeApi.svaTypes(gamemode).thenApply(List::copyOf);
    }

    private static void refresh() {
        if (loading) return;
        // Set before the request is sent, so the scheduler and ensureLoaded cannot start a second
        // fetch meanwhile.
        loading = true;
        String gamemode = ManaModConfigs.CONFIG.api.gamemode();
        ManaCubeApi.svaTypes(gamemode).thenAccept(list -> {
            // List.copyOf rejects null elements, so a JSON array containing null goes to the
            // failure branch.
            catalog = List.copyOf(list);
            loading = false;
            ManaModClient.LOGGER.info("SVA catalog loaded: {} items", list.size());
        }).exceptionally(e -> {
            loading = false;
            ManaModClient.LOGGER.error("SVA catalog refresh failed", e);
            // Budget refusals also land here and show the RateLimitedException message.
            NotificationManager.chat(
                    "Failed to load the SVA catalog (" + rootCauseMessage(e) + "). Check latest.log for details.");
            return null;
        });
    }

    /** Walks the wrapper exceptions down to the real cause for a readable chat message. */
    private static String rootCauseMessage(Throwable e) {
        Throwable cause = e;
        // Unwraps only future wrappers. For example, CompletionException(IOException("HTTP 503 for
        // /svas/x")) yields "HTTP 503 for /svas/x".
        while (cause.getCause() != null && (cause instanceof CompletionException
                || cause instanceof ExecutionException)) {
            cause = cause.getCause();
        }
        String message = cause.getMessage();
        return message != null ? message : cause.getClass().getSimpleName();
    }

}

package de.brarelia.manamod.feature;

import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.PollScheduler;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.util.LegacyText;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * "Show SVA Circulation in Tooltips": an item whose plain name equals a catalog SVA's display
 * name gets a line saying how many of that SVA exist.
 */
public final class SvaTooltip {
    private SvaTooltip() {}

    /**
     * A failed catalog load says so in chat, and tooltips are built every frame, so a missing
     * catalog is requested at most this often.
     */
    private static final long ENSURE_INTERVAL_MS = 30_000;
    private static long lastEnsureMs = 0;

    /** Plain display name to entry, rebuilt only when SvaCatalog swaps in a new list. */
    private static List<ManaCubeDtos.ManaItem> indexedCatalog = List.of();
    private static Map<String, ManaCubeDtos.ManaItem> byName = Map.of();

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> addCirculation(stack, lines));
    }

    private static void addCirculation(class_1799 stack, List<class_2561> lines) {
        if (!ManaModConfigs.CONFIG.api.sva.tooltipEnabled() || stack.method_7960()) return;
        long now = System.currentTimeMillis();
        // Loaded only where the polls run: with "Only Poll API on ManaCube Servers" on, only on ManaCube.
        if (SvaCatalog.get().isEmpty() && now - lastEnsureMs > ENSURE_INTERVAL_MS
                && PollScheduler.isTargetServer(class_310.method_1551())) {
            lastEnsureMs = now;
            SvaCatalog.ensureLoaded();
        }
        ManaCubeDtos.ManaItem item = index().get(plain(stack.method_7964().getString()));
        if (item == null) return;
        lines.add(class_2561.method_43470("Circulation: " + String.format(Locale.ROOT, "%,d", item.circulation))
                .method_27694(s -> s.method_36139(0xAAAAAA)));
    }

    private static Map<String, ManaCubeDtos.ManaItem> index() {
        List<ManaCubeDtos.ManaItem> catalog = SvaCatalog.get();
        // SvaCatalog replaces its list wholesale, so an identity check notices every reload.
        if (catalog != indexedCatalog) {
            Map<String, ManaCubeDtos.ManaItem> map = new HashMap<>();
            for (ManaCubeDtos.ManaItem item : catalog) {
                // First entry wins when two SVAs share a display name.
                if (item.displayName != null) map.putIfAbsent(plain(LegacyText.parse(item.displayName).getString()), item);
            }
            byName = map;
            indexedCatalog = catalog;
        }
        return byName;
    }

    /** Names from the server may still carry § codes; catalog names come with & or § codes. */
    private static String plain(String text) {
        String stripped = class_124.method_539(text);
        return stripped == null ? "" : stripped.trim();
    }
}

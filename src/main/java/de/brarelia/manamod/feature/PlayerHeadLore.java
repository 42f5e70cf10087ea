package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_9296;
import net.minecraft.class_11885;

/**
 * "Show Player Head when item is signed": a tooltip line saying {@code Signed by <name>} gets
 * that player's head after it, as a 1.21.9 player-sprite text part, so the game fetches and
 * draws the skin itself.
 */
public final class PlayerHeadLore {
    private PlayerHeadLore() {}

    /** The signer is a Minecraft name: up to 16 letters, digits or underscores. */
    private static final Pattern SIGNED_BY = Pattern.compile("Signed by ([A-Za-z0-9_]{1,16})\\b");

    /** Set once the head part turned out to be missing, so the failure is logged only once. */
    private static boolean unavailable = false;

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> addHead(lines));
    }

    private static void addHead(List<class_2561> lines) {
        if (unavailable || !ManaModConfigs.CONFIG.playerHeadLore.enabled()) return;
        // Line 0 is the item's name; the lore lines follow it.
        for (int i = 1; i < lines.size(); i++) {
            String plain = class_124.method_539(lines.get(i).getString());
            Matcher m = plain == null ? null : SIGNED_BY.matcher(plain);
            if (m == null || !m.find()) continue;
            try {
                lines.set(i, class_2561.method_43473().method_10852(lines.get(i))
                        .method_10852(class_2561.method_43470(" "))
                        .method_10852(class_2561.method_74062(new class_11885(class_9296.method_74889(m.group(1)), true))));
            } catch (LinkageError e) {
                // A game older than 1.21.9 has no player-sprite text: keep the plain tooltip.
                unavailable = true;
                ManaModClient.LOGGER.warn("Player heads in tooltips need Minecraft 1.21.9 or newer", e);
            }
            return; // an item carries one signature
        }
    }
}

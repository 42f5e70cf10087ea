package de.brarelia.manamod.hud;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

/**
 * Renders the uses count of the held item or of every hotbar item next to
 * the hotbar, one line per item in the form
 * {@code <stripped item name>: N}. Only items that carry a Uses entry in
 * their lore are shown.
 */
public class ItemUsesHud implements HudElement {

    private static final int LINE_SPACING     = 2;
    private static final int NAME_COLOR       = 0xFFE8E8E8;
    private static final int USES_COLOR       = 0xFFFFD54A;
    private static final int HOTBAR_HALF_WIDTH = 91;   // 182 / 2
    private static final int HOTBAR_HEIGHT     = 22;

    /** Matches the {@code Uses: N} entry in an item's lore. */
    private static final Pattern USES_PATTERN = Pattern.compile(
            "(?i)\\buses\\s*:\\s*([0-9][0-9,.\\u00a0\\u202f]*)");

    /** A pre-built hotbar overlay line. */
    private record UsesLine(class_2561 text, int width) {}

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        ManaModConfig.ItemUses config = ManaModConfigs.CONFIG.itemUses;
        if (!config.enabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1690.field_1842) return; // F1 hides the HUD

        class_327 font = client.field_1772;

        List<UsesLine> lines = collect(client, font, config.source());
        if (lines.isEmpty()) return;

        int lineHeight = font.field_2000 + LINE_SPACING;
        int blockHeight = lines.size() * lineHeight - LINE_SPACING;
        int blockWidth = 0;
        for (UsesLine line : lines) {
            blockWidth = Math.max(blockWidth, line.width());
        }

        int screenW = context.method_51421();
        int screenH = context.method_51443();
        int centerX = screenW / 2;
        int hotbarLeft = centerX - HOTBAR_HALF_WIDTH;
        int hotbarRight = centerX + HOTBAR_HALF_WIDTH;
        // The hotbar is treated as a fixed 182 × 22 box centred at the bottom of the screen.
        int hotbarTop = screenH - HOTBAR_HEIGHT;
        int offset = config.offset();

        int startX;
        int startY;
        boolean centerEachLine = false;
        switch (config.position()) {
            case LEFT_OF_HOTBAR -> {
                startX = hotbarLeft - blockWidth - offset;
                // Centres the block vertically against the hotbar. For one 9-pixel line: hotbarTop
                // + (22 − 9) / 2 = hotbarTop + 6.
                startY = hotbarTop + (HOTBAR_HEIGHT - blockHeight) / 2;
            }
            case RIGHT_OF_HOTBAR -> {
                startX = hotbarRight + offset;
                startY = hotbarTop + (HOTBAR_HEIGHT - blockHeight) / 2;
            }
            default -> { // above the hotbar
                startX = centerX - blockWidth / 2;
                startY = hotbarTop - blockHeight - offset;
                // In this mode each line is centred on its own, and startX is not used when
                // drawing.
                centerEachLine = true;
            }
        }

        // Keep the whole block on-screen.
        int margin = 2;
        // The bottom is clamped first and the top second, so a block taller than the screen stays
        // pinned to the top margin.
        if (startY + blockHeight > screenH - margin) startY = screenH - margin - blockHeight;
        if (startY < margin) startY = margin;

        int y = startY;
        for (UsesLine line : lines) {
            int x = centerEachLine ? centerX - line.width() / 2 : startX;
            // Each line is clamped horizontally on its own, so lines near an edge can lose their
            // alignment with the others.
            if (x + line.width() > screenW - margin) x = screenW - margin - line.width();
            if (x < margin) x = margin;
            // The colour argument is white. The name and number colours come from the styles set
            // in addIfHasUses.
            context.method_51439(font, line.text(), x, y, 0xFFFFFFFF, true);
            y += lineHeight;
        }
    }

    /** Gathers all qualifying lines for the configured source. */
    private static List<UsesLine> collect(class_310 client, class_327 font, ManaModConfigModel.ItemUsesSource source) {
        List<UsesLine> out = new ArrayList<>();
        if (source == ManaModConfigModel.ItemUsesSource.HELD) {
            addIfHasUses(out, font, client.field_1724.method_6047());
        } else {
            // Slots 0 to 8 are checked in order. Empty stacks and stacks without a Uses entry are
            // skipped, so there are at most nine lines.
            for (int slot = 0; slot < 9; slot++) {
                addIfHasUses(out, font, client.field_1724.method_31548().method_5438(slot));
            }
        }
        return out;
    }

    /** Appends {@code <stripped item name>: N} if the stack has a Uses entry. */
    private static void addIfHasUses(List<UsesLine> out, class_327 font, class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        String uses = findUses(stack);
        if (uses == null) return;

        // Strip formatting codes so only the plain item name is shown before the uses count.
        String name = class_124.method_539(stack.method_7964().getString());
        if (name == null) name = "";

        class_2561 text = class_2561.method_43470(name + ": ")
                .method_27694(s -> s.method_36139(NAME_COLOR))
                .method_10852(class_2561.method_43470(uses)
                        .method_27694(s -> s.method_36139(USES_COLOR).method_10982(true)));
        // The width is measured on the styled text, so the bold number is included.
        out.add(new UsesLine(text, font.method_27525(text)));
    }

    /** Returns the number shown after {@code Uses:} on {@code stack}'s lore, or {@code null}. */
    private static String findUses(class_1799 stack) {
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore == null) return null;
        for (class_2561 line : lore.comp_2400()) {
            // Strip formatting codes before matching.
            String stripped = class_124.method_539(line.getString());
            if (stripped == null) continue;
            Matcher m = USES_PATTERN.matcher(stripped);
            // Only the first lore line that matches counts. Later Uses entries are ignored.
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }
}

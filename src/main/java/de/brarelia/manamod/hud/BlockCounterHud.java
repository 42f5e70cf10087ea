package de.brarelia.manamod.hud;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.feature.BlockBreakCounter;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

/**
 * Draws the block-break count for the configured window at the right screen edge, below the right
 * sidebar scoreboard and, when the mob counter is on, one line below it.
 */
public class BlockCounterHud implements HudElement {

    private static final int LABEL_COLOR = 0xFFFFFFFF;

    /** Gap between the right screen edge and the counter text, in pixels. */
    private static final int RIGHT_MARGIN = 3;

    /** Gap between the right sidebar scoreboard and the counter text, in pixels. */
    private static final int BELOW_SCOREBOARD_GAP = 4;

    /** Vertical gap between this counter and the mob counter stacked above it. */
    private static final int LINE_GAP = 2;

    /** Maximum number of sidebar scoreboard lines taken into account. */
    private static final int MAX_SIDEBAR_LINES = 15;

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        ManaModConfig.BlockBreakCounterSettings settings = ManaModConfigs.CONFIG.blockBreakCounter;
        if (!settings.enabled()) {
            return;
        }
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        if (client.field_1690.field_1842) {
            return; // F1 hides the HUD
        }

        class_327 font = client.field_1772;
        int count = BlockBreakCounter.currentCount();
        String label = "Blocks Broken (" + settings.windowMinutes() + "Min): ";
        String number = String.valueOf(count);
        // The top byte is forced to 0xFF, so the number is always fully opaque whatever alpha the
        // configured colour has.
        int numberColor = 0xFF000000 | settings.countColor().argb();

        // Draw on the right side of the screen, below the docked scoreboard on the
        // right sidebar.
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        // The sidebar's height is estimated as centred on the screen, so its bottom is half its
        // line stack below the middle. With a 240-pixel screen, 10 lines and a 9-pixel font height
        // this gives 120 + 45 = 165.
        int lines = sidebarLineCount(client);
        int sidebarBottom = (lines > 0)
                ? screenHeight / 2 + (lines * font.field_2000) / 2
                : screenHeight / 2;
        // Bump the counter down whenever the mob counter is also on, so the two
        // stats below the scoreboard don't overlap.
        int stackOffset = ManaModConfigs.CONFIG.mobKillCounter.enabled()
                ? font.field_2000 + LINE_GAP : 0;
        // MobCounterHud draws at sidebarBottom + BELOW_SCOREBOARD_GAP with the same formula, so
        // the constants here must stay in step with it or the two lines overlap.
        int y = sidebarBottom + BELOW_SCOREBOARD_GAP + stackOffset;

        int labelWidth = font.method_1727(label);
        int totalWidth = labelWidth + font.method_1727(number);
        // The text is right-aligned: its right end sits RIGHT_MARGIN from the edge. With a
        // 320-pixel screen and a 100-pixel text, x is 217.
        int x = screenWidth - RIGHT_MARGIN - totalWidth;
        // Prefix label followed by the colored number.
        context.method_51433(font, label, x, y, LABEL_COLOR, true);
        context.method_51433(font, number, x + labelWidth, y, numberColor, true);
    }

    /** Number of lines shown on the right sidebar (0 if no sidebar objective). */
    private static int sidebarLineCount(class_310 client) {
        class_269 scoreboard = client.field_1687.method_8428();
        class_266 sidebar = scoreboard.method_1189(class_8646.field_45157);
        if (sidebar == null) {
            return 0;
        }
        // Caps the count at 15 so the estimated bottom does not grow with objectives that have
        // more entries.
        return Math.min(MAX_SIDEBAR_LINES, scoreboard.method_1184(sidebar).size());
    }
}

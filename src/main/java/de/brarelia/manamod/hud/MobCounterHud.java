/*
 * Shows a right-aligned "Mob Counter (NMin): count" line just below the right sidebar scoreboard,
 * with the count in the configured colour. Its vertical position comes from the number of sidebar
 * lines, read fresh from the world scoreboard every frame. The block counter moves itself one line
 * lower whenever this counter is enabled, so this one keeps the first slot under the scoreboard.
 */
package de.brarelia.manamod.hud;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.feature.MobKillCounter;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

public class MobCounterHud implements HudElement {

    private static final int LABEL_COLOR = 0xFFFFFFFF;
    private static final int RIGHT_MARGIN = 3;
    private static final int BELOW_SCOREBOARD_GAP = 4;
    private static final int MAX_SIDEBAR_LINES = 15;

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        ManaModConfig.MobKillCounterSettings settings = ManaModConfigs.CONFIG.mobKillCounter;
        if (!settings.enabled()) {
            return;
        }
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        if (client.field_1690.field_1842) {
            return;
        }

        class_327 font = client.field_1772;
        int count = MobKillCounter.currentCount();
        // The label shows the configured window length in minutes, e.g. "Mob Counter (5Min): ".
        String label = "Mob Counter (" + settings.windowMinutes() + "Min): ";
        String number = String.valueOf(count);
        // Forces the alpha byte to 0xFF so the count is always fully opaque, whatever alpha the
        // configured colour carries.
        int numberColor = 0xFF000000 | settings.countColor().argb();

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        int lines = sidebarLineCount(client);
        // Treats the scoreboard as vertically centred: with a 480-pixel screen, 10 lines and a
        // 9-pixel font the bottom is 240 + 45 = 285, giving y = 289; with no sidebar the text
        // starts at the screen middle.
        int sidebarBottom = (lines > 0)
                ? screenHeight / 2 + (lines * font.field_2000) / 2
                : screenHeight / 2;
        int y = sidebarBottom + BELOW_SCOREBOARD_GAP;

        int labelWidth = font.method_1727(label);
        int totalWidth = labelWidth + font.method_1727(number);
        // Right edge of label plus number ends RIGHT_MARGIN pixels from the screen edge.
        int x = screenWidth - RIGHT_MARGIN - totalWidth;
        context.method_51433(font, label, x, y, LABEL_COLOR, true);
        context.method_51433(font, number, x + labelWidth, y, numberColor, true);
    }

    private static int sidebarLineCount(class_310 client) {
        class_269 scoreboard = client.field_1687.method_8428();
        class_266 sidebar = scoreboard.method_1189(class_8646.field_45157);
        if (sidebar == null) {
            return 0;
        }
        // Caps at 15 lines, so a larger objective does not push the counter further down.
        return Math.min(MAX_SIDEBAR_LINES, scoreboard.method_1184(sidebar).size());
    }
}

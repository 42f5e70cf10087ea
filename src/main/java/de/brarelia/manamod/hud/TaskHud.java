/*
 * Draws a scaled, bordered panel listing the current slayer and adventure tasks, plus an optional
 * fish-location line, on each render call while the feature is enabled and the player is on
 * Skyblock. render turns each task into text with displayText, measures the widest row to size the
 * panel, and pushes a scale onto the matrix stack. It then fills the background, draws the frame
 * with drawBorder and each task row with drawTaskLine, and pops the scale. The layout is
 * recomputed on every call and nothing is kept between frames.
 */
package de.brarelia.manamod.hud;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.feature.FishLocations;
import de.brarelia.manamod.feature.TaskGoal;
import de.brarelia.manamod.feature.TaskProgressTracker;
import de.brarelia.manamod.feature.TaskTracker;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/**
 * Renders the HUD panel showing the active Slayer and Adventure task.
 * Task state comes from {@link TaskTracker}.
 */
public class TaskHud implements HudElement {

    // ---- colors ----
    private static final int PANEL_BG = 0x1A1D1A;       // dark gray-green background
    private static final int ACCENT_GREEN = 0xFF3AA856;
    private static final int COLOR_TEXT = 0xFFE8E8E8;
    private static final int COLOR_BORDER = ACCENT_GREEN;
    private static final int COLOR_DONE = 0xFF55FF55;
    private static final int COLOR_SLAYER = 0xFFFF5555;     // emoji tint
    private static final int COLOR_ADVENTURE = 0xFF5599FF;  // emoji tint
    private static final int COLOR_LOCATION = 0xFFFFC24A;   // "Location: …" line

    /**
     * PADDING is applied on all four sides of the content, and LINE_SPACING is added below every
     * row except the last.
     */
    private static final int PADDING = 8;
    private static final int LINE_SPACING = 4;
    private static final int HEADER_GAP = 4;
    private static final int MARKER_GAP = 4;

    private static final String TITLE = "TASKS";
    private static final String SLAYER_EMOJI = "⚔";
    private static final String ADVENTURE_EMOJI = "🧭";

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        ManaModConfig.TaskTrackerSettings settings = ManaModConfigs.CONFIG.taskTracker;

        // These guards return before the matrix stack is pushed, so a skipped frame leaves no push
        // without its matching pop.
        if (!settings.enabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1690.field_1842) return;
        if (!TaskTracker.onSkyblock()) return;

        TaskTracker.TaskInfo slayer = TaskTracker.getSlayerTask();
        TaskTracker.TaskInfo adventure = TaskTracker.getAdventureTask();
        // The panel is drawn only when at least one task exists.
        if (slayer == null && adventure == null) return;

        // Progress-enhanced display text, when the TaskProgressTracker has a live count.
        String slayerText = slayer != null ? displayText(slayer, TaskProgressTracker.slayerProgress()) : null;
        String adventureText = adventure != null ? displayText(adventure, TaskProgressTracker.adventureProgress()) : null;

        // Fishing-location line for the active adventure task, when enabled and known.
        String locationText = null;
        int locationColor = COLOR_LOCATION;
        // The location comes only from the adventure title, and colorFor replaces the default
        // color when a location is found.
        if (adventure != null && settings.showFishLocation()) {
            String loc = FishLocations.locationFor(adventure.title());
            if (loc != null) {
                locationText = "Location: " + loc;
                locationColor = FishLocations.colorFor(loc);
            }
        }

        class_327 font = client.field_1772;
        int lineHeight = font.field_2000 + LINE_SPACING;

        // ---- measure ----
        int contentWidth = font.method_1727(TITLE);
        if (slayerText != null) {
            contentWidth = Math.max(contentWidth,
                    font.method_1727(SLAYER_EMOJI) + MARKER_GAP + font.method_1727(slayerText));
        }
        if (adventureText != null) {
            contentWidth = Math.max(contentWidth,
                    font.method_1727(ADVENTURE_EMOJI) + MARKER_GAP + font.method_1727(adventureText));
        }
        if (locationText != null) {
            // Aligned under the adventure text: emoji column width + gap.
            contentWidth = Math.max(contentWidth,
                    font.method_1727(ADVENTURE_EMOJI) + MARKER_GAP + font.method_1727(locationText));
        }
        // rowCount counts only task rows; the location line is added on its own below.
        int rowCount = (slayer != null ? 1 : 0) + (adventure != null ? 1 : 0);

        int panelWidth = contentWidth + PADDING * 2;
        // With a font height of 9, two task rows and no location: 9 + 4 + 2*13 - 4 = 35, so
        // panelHeight = 16 + 35 = 51. A location line adds 13, giving 64.
        int contentHeight = font.field_2000 + HEADER_GAP + rowCount * lineHeight - (rowCount > 0 ? LINE_SPACING : 0)
                + (locationText != null ? lineHeight : 0);
        int panelHeight = PADDING * 2 + contentHeight;

        // A configured scale of 150 gives 1.5, so every coordinate below, including the offsets,
        // is enlarged 1.5 times on screen.
        float scale = settings.scale() / 100.0f;
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.scale(scale, scale);

        // The width is divided by the scale so that right alignment works in scaled units. For
        // example, 1920 / 1.5 = 1280, and x = 1280 - panelWidth - offsetX.
        int screenWidth = Math.round(context.method_51421() / scale);
        int x = settings.position() == ManaModConfigModel.HudPosition.LEFT
                ? settings.offsetX()
                : screenWidth - panelWidth - settings.offsetX();
        int y = settings.offsetY();

        // PANEL_BG has no alpha byte, so the configured alpha is shifted into the top byte. An
        // alpha of 128 gives 0x801A1D1A, and 0 makes the background fully transparent.
        int bgColor = (settings.backgroundAlpha() << 24) | PANEL_BG;
        context.method_25294(x, y, x + panelWidth, y + panelHeight, bgColor);
        drawBorder(context, x, y, panelWidth, panelHeight, COLOR_BORDER);

        int cursorY = y + PADDING;
        // Header
        class_2561 title = class_2561.method_43470(TITLE).method_27694(style -> style.method_36139(COLOR_BORDER).method_10982(true));
        context.method_51439(font, title, x + PADDING, cursorY, COLOR_BORDER, true);
        // The cursor moves down by the header height plus HEADER_GAP. Task rows then advance by
        // lineHeight each.
        cursorY += font.field_2000 + HEADER_GAP;

        // Task lines
        if (slayer != null) {
            drawTaskLine(context, font, slayer, slayerText, SLAYER_EMOJI, COLOR_SLAYER, x + PADDING, cursorY);
            cursorY += lineHeight;
        }
        if (adventure != null) {
            drawTaskLine(context, font, adventure, adventureText, ADVENTURE_EMOJI, COLOR_ADVENTURE, x + PADDING, cursorY);
            cursorY += lineHeight;
        }
        // Location line, indented to align with the adventure text.
        if (locationText != null) {
            // The x position matches textX in drawTaskLine for the adventure emoji, so the
            // location line lines up under the adventure text.
            int locX = x + PADDING + font.method_1727(ADVENTURE_EMOJI) + MARKER_GAP;
            // locationColor is reassigned above and so cannot be captured by the style lambda;
            // this effectively final copy can.
            int lc = locationColor;
            context.method_51439(font, class_2561.method_43470(locationText).method_27694(style -> style.method_36139(lc)),
                    locX, cursorY, lc, true);
        }

        // This pops the scale pushed at the start of drawing. No return lies between the push and
        // this pop, so the scale does not carry over to later HUD drawing.
        matrices.popMatrix();
    }

    /** Returns the task text with an inline live/total counter when the
     * TaskProgressTracker has a live count. Falls back to the task title when
     * there is no goal or no live count. */
    private static String displayText(TaskTracker.TaskInfo task, int liveProgress) {
        TaskGoal goal = task.goal();
        // A negative liveProgress means there is no live count. For example, verb "Kill", progress
        // 3, total 10 and target "Zombies" give "Kill 3/10 Zombies".
        if (goal.kind() == TaskGoal.Kind.NONE || liveProgress < 0) return task.title();
        return goal.verb() + " " + liveProgress + "/" + goal.total() + " " + goal.targetName();
    }

    /** Draws one task line: an emoji marker followed by the task text, styled differently when done. */
    private static void drawTaskLine(class_332 context, class_327 font, TaskTracker.TaskInfo task,
                                     String text, String emoji, int emojiColor, int startX, int y) {
        context.method_51433(font, emoji, startX, y, emojiColor, true);
        // The text starts after the emoji's measured width plus MARKER_GAP, the same offset used
        // when measuring in render.
        int textX = startX + font.method_1727(emoji) + MARKER_GAP;
        if (task.completed()) {
            class_2561 done = class_2561.method_43470(text).method_27694(style -> style.method_10982(true).method_30938(true));
            context.method_51439(font, done, textX, y, COLOR_DONE, true);
        } else {
            context.method_51433(font, text, textX, y, COLOR_TEXT, true);
        }
    }

    /**
     * The frame is four 1-pixel fills inside the panel rectangle, so it covers the outer pixels of
     * the background instead of enlarging it. For a 100x50 panel at (0,0), the rows are y 0–1 and
     * 49–50 and the columns are x 0–1 and 99–100.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y, x + 1, y + height, color);
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }
}

/*
 * Builds a floating info panel each frame from four live sources: tracked events, active boosters,
 * consumable cooldowns and the two player stat strings. render first measures every row to find
 * the widest one and adds up section heights, then scales the pose matrix, draws background and
 * border, and writes the sections top to bottom in a fixed order with a divider between any two
 * that are shown. The measuring pass and the drawing pass use the same gaps and the same row
 * layout, so any layout change has to be made in both or the panel size will no longer fit its
 * contents.
 */
package de.brarelia.manamod.hud;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.event.EventManager;
import de.brarelia.manamod.feature.BoosterTracker;
import de.brarelia.manamod.feature.ConsumableCooldownTracker;
import de.brarelia.manamod.feature.PlayerStats;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/**
 * Displays tracked events, active boosters, consumable cooldowns and player
 * stats in a dark floating panel.
 * All positioning is in pre-scale coordinates; the configured scale is applied
 * via a matrix push/pop. Sections shown:
 * - Events: one row per tracked event (icon + name + countdown)
 * - Active boosters: one row per booster (icon + name + countdown)
 * - Cooldowns: one row per consumable cooldown
 * - Stats: cubits and mana XP
 */
public class EventTimerHud implements HudElement {

    /**
     * Has no alpha byte; render ORs the configured background alpha into bits 24 to 31, so an
     * alpha of 0x80 gives 0x801A1D1A.
     */
    private static final int PANEL_BG       = 0x1A1D1A;
    private static final int ACCENT_GREEN   = 0xFF3AA856;
    private static final int COLOR_TEXT         = 0xFFE8E8E8;
	private static final int COLOR_BORDER       = 0xFF3AA856;
	/**
	 * Same green as the border but with alpha 0x66, so divider lines are partly transparent.
	 */
	private static final int COLOR_DIVIDER      = 0x663AA856;

    private static final int COLOR_BOOSTER_TIMER = 0xFFE8E8E8;
    /** Colour of the CUBITS header and value. */
    private static final int COLOR_CUBITS        = 0xFF55FFFF;
    /** Colour of the MANA XP header and value. */
    private static final int COLOR_MANA_XP       = 0xFFFF55FF;
    /**
     * Inset on all four sides of the panel, so the panel is always contentWidth + 2 * PADDING
     * wide.
     */
    private static final int PADDING        = 8;
    private static final int LINE_SPACING   = 4;
    private static final int SECTION_GAP    = 6;  // vertical gap above and below a section divider
    private static final int HEADER_GAP     = 4;  // gap below a section header
    private static final int NAME_TIMER_GAP = 12; // min gap between icon+name and timer
	/** Gap between a row's emoji and its name, in both the measuring and the drawing. */
	private static final int EVENT_MARKER_GAP = 4;

	private static final String EVENTS_HEADER = "EVENTS";
    private static final String BOOSTERS_HEADER = "ACTIVE BOOSTERS";
    private static final String CUBITS_LABEL  = "CUBITS";
    private static final String MANA_XP_LABEL = "MANA XP";
    private static final String COOLDOWNS_HEADER = "COOLDOWNS";
    private static final String COOLDOWN_EMOJI = "⏳";

	/**
	 * Draws nothing when the panel is disabled, when no player or world is loaded, or while the
	 * HUD-hidden option (F1) is set.
	 */
	public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        ManaModConfig config = ManaModConfigs.CONFIG;
        if (!config.hud.enabled()) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1690.field_1842) return;

		List<EventManager.TrackedEvent> events = EventManager.getTrackedEvents();
        List<BoosterTracker.BoosterLine> boosters = BoosterTracker.boosterLines();
        List<ConsumableCooldownTracker.CooldownEntry> cooldowns = ConsumableCooldownTracker.activeCooldowns();
        String cubitsText  = PlayerStats.cubitsText();
        String manaXpText  = PlayerStats.manaXpText();

        boolean hasEvents  = !events.isEmpty();
        boolean hasBoosters = !boosters.isEmpty();
        boolean hasCooldowns = !cooldowns.isEmpty();
        // Each stat string is optional; a null one drops only its row, and the stats section
        // disappears only when both are null.
        boolean hasStats   = cubitsText != null || manaXpText != null;
        // With nothing to show, no panel is drawn at all, not even an empty frame.
        if (!hasEvents && !hasBoosters && !hasCooldowns && !hasStats) return;

        class_327 font = client.field_1772;
        // Row pitch, e.g. a 9-pixel font gives 13 pixels per row.
        int lineHeight = font.field_2000 + LINE_SPACING;

        // Compute max content width in pre-scale space
        int contentWidth = 0;
        if (hasEvents) {
            contentWidth = Math.max(contentWidth, font.method_1727(EVENTS_HEADER));
            for (EventManager.TrackedEvent event : events) {
                String timer = timerText(event);
                // Row width is emoji + marker gap + name + minimum gap + timer, the same sequence
                // the draw loop lays out; active events are wider here because timerText adds the
                // "LIVE " prefix.
                int lineWidth = font.method_1727(event.emoji()) + EVENT_MARKER_GAP + font.method_1727(event.name()) + NAME_TIMER_GAP + font.method_1727(timer);
                contentWidth = Math.max(contentWidth, lineWidth);
            }
        }
        if (hasBoosters) {
            contentWidth = Math.max(contentWidth, font.method_1727(BOOSTERS_HEADER));
            for (BoosterTracker.BoosterLine booster : boosters) {
                int lineWidth = font.method_1727(booster.emoji()) + EVENT_MARKER_GAP + font.method_1727(booster.label()) + NAME_TIMER_GAP + font.method_1727(EventManager.formatCountdown(booster.secondsRemaining()));
                contentWidth = Math.max(contentWidth, lineWidth);
            }
        }
        if (hasCooldowns) {
            contentWidth = Math.max(contentWidth, font.method_1727(COOLDOWNS_HEADER));
            for (ConsumableCooldownTracker.CooldownEntry cooldown : cooldowns) {
                int lineWidth = font.method_1727(COOLDOWN_EMOJI) + EVENT_MARKER_GAP + font.method_1727(cooldown.name()) + NAME_TIMER_GAP + font.method_1727(EventManager.formatCountdown(cooldown.secondsRemaining()));
                contentWidth = Math.max(contentWidth, lineWidth);
            }
        }
        // Stat rows have no emoji, only label, gap and value.
        if (cubitsText != null) {
            contentWidth = Math.max(contentWidth, font.method_1727(CUBITS_LABEL) + NAME_TIMER_GAP + font.method_1727(cubitsText));
        }
        if (manaXpText != null) {
            contentWidth = Math.max(contentWidth, font.method_1727(MANA_XP_LABEL) + NAME_TIMER_GAP + font.method_1727(manaXpText));
        }

        // Compute total panel dimensions: each shown section plus one divider
        // between consecutive sections.
        int totalContentHeight = 0;
        int sectionCount = 0;
        if (hasEvents) {
            // Header, header gap and the rows, minus the trailing spacing after the last row; with
            // a 9-pixel font and 3 events that is 9 + 4 + 3 * 13 - 4 = 48.
            totalContentHeight += font.field_2000 + HEADER_GAP + events.size() * lineHeight - LINE_SPACING;
            sectionCount++;
        }
        if (hasBoosters) {
            totalContentHeight += font.field_2000 + HEADER_GAP + boosters.size() * lineHeight - LINE_SPACING;
            sectionCount++;
        }
        if (hasCooldowns) {
            totalContentHeight += font.field_2000 + HEADER_GAP + cooldowns.size() * lineHeight - LINE_SPACING;
            sectionCount++;
        }
        if (hasStats) {
            int statLines = (cubitsText != null ? 1 : 0) + (manaXpText != null ? 1 : 0);
            // The stats section has no header, so only its rows count.
            totalContentHeight += statLines * lineHeight - LINE_SPACING;
            sectionCount++;
        }
        // Each divider costs a gap above, a 1-pixel line and a gap below (13 pixels), exactly what
        // drawDivider advances; three sections give two dividers, 26 pixels.
        totalContentHeight += Math.max(0, sectionCount - 1) * (SECTION_GAP * 2 + 1);
        int panelHeight = PADDING * 2 + totalContentHeight;
        int panelWidth  = contentWidth + PADDING * 2;

		// Apply the configured scale; all coordinates below are in pre-scale space.
        float scale = config.hud.scale() / 100f;
        Matrix3x2fStack pose = context.method_51448();
        // Must be balanced by the popMatrix at the end; there is no return between the two, so the
        // stack stays even.
        pose.pushMatrix();
        pose.scale(scale, scale);

        // Screen width in pre-scale space
        int screenScaledWidth = Math.round(context.method_51421() / scale);

        // On the left the offset is measured from the left edge to the panel; otherwise it is the
        // gap between the panel's right edge and the screen's right edge.
        int x = config.hud.position() == ManaModConfigModel.HudPosition.LEFT
                ? config.hud.offsetX()
                : screenScaledWidth - panelWidth - config.hud.offsetX();

		// Vertical offset from the top edge, applied in pre-scale units and not clamped to the
		// screen.
		int y = config.hud.offsetY();

		// Panel background + accent border
        int bg = (config.hud.backgroundAlpha() << 24) | PANEL_BG;
        context.method_25294(x, y, x + panelWidth, y + panelHeight, bg);
		// Drawn after the background so the 1-pixel border sits on top of it, inside the panel
		// bounds.
		drawBorder(context, x, y, panelWidth, panelHeight, COLOR_BORDER);

        int currentY = y + PADDING;
        // Set after each drawn section so a divider goes only between sections, never above the
        // first one.
        boolean hasPrevious = false;

        if (hasEvents) {
            currentY = drawHeader(context, font, EVENTS_HEADER, x, currentY);
			for (EventManager.TrackedEvent event : events) {
                String timer = timerText(event);

                // Render event emoji in its configured color (no bold)
                context.method_51433(font, event.emoji(), x + PADDING, currentY, event.color(), true);

                // Event name in text color
                int iconW = font.method_1727(event.emoji());
                // Name starts after the emoji and marker gap, matching the width measured earlier.
                context.method_51433(font, event.name(), x + PADDING + iconW + EVENT_MARKER_GAP, currentY, COLOR_TEXT, true);

                // Timer right-aligned in text color
                int timerW = font.method_1727(timer);
                // Right-aligned so the timer ends PADDING from the right edge; because the widest
                // row reserved NAME_TIMER_GAP, the timer never runs into the name.
                context.method_51433(font, timer, x + panelWidth - PADDING - timerW, currentY, COLOR_TEXT, true);

                // Advances by the full row pitch; the last row's extra spacing was subtracted in
                // the height calculation.
                currentY += lineHeight;
            }
            hasPrevious = true;
        }

        if (hasBoosters) {
            // Divider only if events were drawn above.
            if (hasPrevious) currentY = drawDivider(context, x, currentY, panelWidth);
            currentY = drawHeader(context, font, BOOSTERS_HEADER, x, currentY);
            for (BoosterTracker.BoosterLine booster : boosters) {
                String timer = EventManager.formatCountdown(booster.secondsRemaining());

                // Booster emoji in text color
                context.method_51433(font, booster.emoji(), x + PADDING, currentY, COLOR_TEXT, true);

                // Booster name in text color
                int iconW = font.method_1727(booster.emoji());
                context.method_51433(font, booster.label(), x + PADDING + iconW + EVENT_MARKER_GAP, currentY, COLOR_TEXT, true);

                // Timer right-aligned in text color
                int timerW = font.method_1727(timer);
                context.method_51433(font, timer, x + panelWidth - PADDING - timerW, currentY, COLOR_TEXT, true);

                currentY += lineHeight;
            }
            hasPrevious = true;
        }

        if (hasCooldowns) {
            // Divider only if events or boosters were drawn above.
            if (hasPrevious) currentY = drawDivider(context, x, currentY, panelWidth);
            currentY = drawHeader(context, font, COOLDOWNS_HEADER, x, currentY);
            for (ConsumableCooldownTracker.CooldownEntry cooldown : cooldowns) {
                String timer = EventManager.formatCountdown(cooldown.secondsRemaining());

                // ⏳ in text color
                context.method_51433(font, COOLDOWN_EMOJI, x + PADDING, currentY, COLOR_TEXT, true);

                // Consumable name in text color
                int iconW = font.method_1727(COOLDOWN_EMOJI);
                context.method_51433(font, cooldown.name(), x + PADDING + iconW + EVENT_MARKER_GAP, currentY, COLOR_TEXT, true);

                // Timer right-aligned in text color
                int timerW = font.method_1727(timer);
                context.method_51433(font, timer, x + panelWidth - PADDING - timerW, currentY, COLOR_TEXT, true);

                currentY += lineHeight;
            }
            hasPrevious = true;
        }

        if (hasStats) {
            // Stats are always last, so they get a divider whenever any other section was drawn.
            if (hasPrevious) currentY = drawDivider(context, x, currentY, panelWidth);
            if (cubitsText != null) {
                currentY = drawStatRow(context, font, CUBITS_LABEL, cubitsText, COLOR_CUBITS, x, panelWidth, currentY, lineHeight);
            }
            if (manaXpText != null) {
                currentY = drawStatRow(context, font, MANA_XP_LABEL, manaXpText, COLOR_MANA_XP, x, panelWidth, currentY, lineHeight);
            }
        }

        // Restores the unscaled matrix so later HUD elements are not affected by this panel's
        // scale.
        pose.popMatrix();
    }

	/** Draws a bold, accent-coloured section header and returns the Y position for the first line. */
    private static int drawHeader(class_332 context, class_327 font, String header, int x, int currentY) {
        // The style sets the colour and bold on the text itself, so the header shows in the accent
        // colour and bold.
        class_2561 boldHeader = class_2561.method_43470(header)
                .method_27694(s -> s.method_36139(COLOR_BORDER).method_10982(true));
        context.method_51439(font, boldHeader, x + PADDING, currentY, COLOR_BORDER, true);
        // Advances by one font height plus HEADER_GAP, the same amount the height calculation
        // reserves per header.
        return currentY + font.field_2000 + HEADER_GAP;
    }

    /** Draws a bold-coloured stat label + value right-aligned row; returns the next Y. */
    private static int drawStatRow(class_332 context, class_327 font, String label, String value,
                                   int color, int panelX, int panelWidth, int currentY, int lineHeight) {
        class_2561 boldLabel = class_2561.method_43470(label)
                .method_27694(s -> s.method_36139(color).method_10982(true));
        // Label is left-aligned at the padding inset, value right-aligned to the opposite inset,
        // both in the stat's colour.
        context.method_51439(font, boldLabel, panelX + PADDING, currentY, color, true);
        int valueWidth = font.method_1727(value);
        context.method_51433(font, value, panelX + panelWidth - PADDING - valueWidth, currentY, color, true);
        return currentY + lineHeight;
    }

    /** Draws a thin divider across the panel and returns the Y position below it. */
    private static int drawDivider(class_332 context, int panelX, int currentY, int panelWidth) {
        // Gap, 1-pixel line, gap: 2 * SECTION_GAP + 1 in total, matching the per-divider height in
        // render.
        currentY += SECTION_GAP;
        context.method_25294(panelX + PADDING, currentY, panelX + panelWidth - PADDING, currentY + 1, COLOR_DIVIDER);
        return currentY + 1 + SECTION_GAP;
    }

    /**
     * Used by both the measuring and the drawing pass so an event row's width and its drawn timer
     * always agree; an active event gets a "LIVE " prefix before its countdown.
     */
    private static String timerText(EventManager.TrackedEvent event) {
        String timer = EventManager.formatCountdown(event.secondsRemaining());
        if (event.active()) {
            return "LIVE " + timer;
        }
        return timer;
    }

    /**
     * Four 1-pixel strips lying inside the w by h rectangle; the side strips overlap the top and
     * bottom ones at the corners.
     */
    private static void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x,         y,         x + w,     y + 1,     color); // top
        context.method_25294(x,         y + h - 1, x + w,     y + h,     color); // bottom
        context.method_25294(x,         y,         x + 1,     y + h,     color); // left
        context.method_25294(x + w - 1, y,         x + w,     y + h,     color); // right
    }
}

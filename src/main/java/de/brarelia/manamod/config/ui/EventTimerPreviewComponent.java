/*
 * Draws a sample event-timer panel: a header, then one row per fixed demo event with an emoji
 * marker, name and right-aligned time. Both size methods measure the same strings with the client
 * font that draw uses, so the panel fits its text exactly. Each marker color comes from a supplier
 * that reads ManaModConfigs on every draw, so a changed event color shows up on the next frame
 * without rebuilding the component.
 */
package de.brarelia.manamod.config.ui;

import de.brarelia.manamod.config.ManaModConfigs;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

/**
 * Draws a small preview panel with an EVENTS header and a list of events.
 * Hardcoded demo event names and timers; colors are read live from ManaModConfigs.
 */
public class EventTimerPreviewComponent extends BaseComponent {
    private static final int PADDING = 8;
    private static final int LINE_SPACING = 4;
    private static final int HEADER_GAP = 4;
    private static final int NAME_TIMER_GAP = 12;
    private static final int MARKER_GAP = 4;

    private static final int COLOR_TEXT = 0xFFE8E8E8;
    private static final int COLOR_BORDER = 0xFF3AA856;
    private static final int ACCENT_GREEN = 0xFF3AA856;
    private static final int PANEL_BG = 0x1A1D1A;

    private static final String HEADER = "EVENTS";

    /**
     * color is a supplier rather than a value, so the current config is read on every draw instead
     * of once at construction.
     */
    private record DummyEvent(String name, String emoji, String time, Supplier<Color> color) {}

    private final DummyEvent[] events;

    public EventTimerPreviewComponent() {
        this.sizing(Sizing.content(), Sizing.content());
        this.events = new DummyEvent[] {
            new DummyEvent("ManaPond",  "\uD83D\uDCA7", "13m 24s", () -> ManaModConfigs.CONFIG.eventDisplay.eventColors.manaPond()),
            new DummyEvent("Last Player Standing", "\uD83C\uDFC6", "18m 51s", () -> ManaModConfigs.CONFIG.eventDisplay.eventColors.lastPlayerStanding()),
            new DummyEvent("Island Wars", "\uD83C\uDFDD", "22m 10s", () -> ManaModConfigs.CONFIG.eventDisplay.eventColors.islandWars()),
            new DummyEvent("Boss Spawn", "\uD83D\uDC79", "24m 10s", () -> ManaModConfigs.CONFIG.eventDisplay.eventColors.bossSpawn())
        };
    }

    /**
     * Width is the widest of the header and each row: emoji + MARKER_GAP + name + NAME_TIMER_GAP +
     * time, plus PADDING on both sides. A row measuring 10 + 4 + 60 + 12 + 40 = 126 gives 142 if
     * the header is narrower.
     */
    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        class_327 tr = class_310.method_1551().field_1772;
        int max = tr.method_1727(HEADER);
        for (DummyEvent event : events) {
            int row = tr.method_1727(event.emoji()) + MARKER_GAP + tr.method_1727(event.name())
                + NAME_TIMER_GAP + tr.method_1727(event.time());
            max = Math.max(max, row);
        }
        return max + PADDING * 2;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        class_327 tr = class_310.method_1551().field_1772;
        int lineHeight = tr.field_2000 + LINE_SPACING;
        // Each event row adds its line height plus LINE_SPACING, and the final LINE_SPACING is
        // taken back off because nothing follows the last row. With a font height of 9 and four
        // events this gives 16 + 9 + 4 + 4 * 13 - 4 = 77.
        return PADDING * 2 + tr.field_2000 + HEADER_GAP + events.length * lineHeight - LINE_SPACING;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        class_327 tr = class_310.method_1551().field_1772;
        int lineHeight = tr.field_2000 + LINE_SPACING;

        // Panel background: PANEL_BG with a fixed alpha of 0x96
        context.method_25294(x, y, x + width, y + height, 0x96000000 | PANEL_BG);
        context.drawRectOutline(x, y, width, height, COLOR_BORDER);

        int cursorY = y + PADDING;
        class_2561 header = class_2561.method_43470(HEADER).method_27694(s -> s.method_36139(ACCENT_GREEN).method_10982(true));
        context.method_51439(tr, header, x + PADDING, cursorY, ACCENT_GREEN, true);
        cursorY += tr.field_2000 + HEADER_GAP;

        for (DummyEvent event : events) {
            // Forcing full alpha keeps the marker visible even when the configured color is
            // translucent.
            int markerColor = 0xFF000000 | event.color().get().argb();
            context.method_51433(tr, event.emoji(), x + PADDING, cursorY, markerColor, true);

            int nameX = x + PADDING + tr.method_1727(event.emoji()) + MARKER_GAP;
            context.method_51433(tr, event.name(), nameX, cursorY, COLOR_TEXT, true);

            int timerW = tr.method_1727(event.time());
            // The time is aligned to the right padding edge rather than placed after the name, so
            // any width beyond the content size widens the gap before the time.
            context.method_51433(tr, event.time(), x + width - PADDING - timerW, cursorY, COLOR_TEXT, true);

            cursorY += lineHeight;
        }
    }
}

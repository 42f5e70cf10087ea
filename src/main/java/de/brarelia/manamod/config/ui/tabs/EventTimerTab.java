/*
 * Builds the event-timer settings tab as two side-by-side columns: a wider left column of controls
 * and a narrower right column holding a preview and per-event color pickers. Every control is
 * bound to fields of ManaModConfigs.CONFIG through paired getter and setter method references and
 * is handed the caller's onChange callback. build is the only entry point and returns a new,
 * unattached layout tree each time it is called. screenRoot is used only by the color rows.
 */
package de.brarelia.manamod.config.ui.tabs;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.config.ui.EventTimerPreviewComponent;
import de.brarelia.manamod.config.ui.SegmentedButtonComponent;
import de.brarelia.manamod.config.ui.SettingsUi;

import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Sizing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public final class EventTimerTab {
    private EventTimerTab() {}

    public static FlowLayout build(FlowLayout screenRoot, Runnable onChange) {
        // These config sections are read once, and every method reference below binds to these
        // exact instances. If a section object were replaced after build ran, the controls would
        // keep reading and writing the old object.
        ManaModConfig.Hud hud = ManaModConfigs.CONFIG.hud;
        ManaModConfig.EventDisplay eventDisplay = ManaModConfigs.CONFIG.eventDisplay;
        ManaModConfig.EventDisplay.EventColors colors = ManaModConfigs.CONFIG.eventDisplay.eventColors;

        // The horizontal root splits its width 60/40 between the left and right columns, with a
        // 16-pixel gap between them.
        FlowLayout root = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        root.gap(16);

        FlowLayout left = Containers.verticalFlow(Sizing.fill(60), Sizing.content());
        left.gap(12);

        left.child(SettingsUi.mutedLabel("Shows upcoming SkyBlock events with live countdowns. Customize which events are shown and how the panel looks."));

        // The same reference hud::enabled serves as both getter and setter, because Java picks the
        // zero-argument or one-argument overload to match each parameter's functional type.
        left.child(SettingsUi.toggleRow(
                "Enable Event Timer",
                hud::enabled,
                hud::enabled,
                true,
                onChange
        ));

        FlowLayout serverContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        serverContent.gap(8);
        serverContent.child(SettingsUi.mutedLabel("Which server's events to show. Automatic follows the server you are on."));
        // LinkedHashMap keeps insertion order, so the segment buttons appear in exactly the order
        // listed here; a plain HashMap would not guarantee any order.
        Map<String, ManaModConfigModel.ServerSelection> servers = new LinkedHashMap<>();
        servers.put("Automatic", ManaModConfigModel.ServerSelection.AUTOMATIC);
        servers.put("SkyBlock", ManaModConfigModel.ServerSelection.SKYBLOCK);
        servers.put("Survival", ManaModConfigModel.ServerSelection.SURVIVAL);
        servers.put("KitPvP", ManaModConfigModel.ServerSelection.KITPVP);
        servers.put("Olympus", ManaModConfigModel.ServerSelection.OLYMPUS);
        servers.put("Islands", ManaModConfigModel.ServerSelection.ISLANDS);
        servers.put("Earth", ManaModConfigModel.ServerSelection.EARTH);
        FlowLayout serverControl = SegmentedButtonComponent.buildWrapped(
                servers,
                eventDisplay.serverSelection(),
                eventDisplay::serverSelection,
                3
        );
        // The reset value AUTOMATIC matches the first entry in the map, so a reset selects the
        // leftmost button.
        serverContent.child(SettingsUi.withReset(serverControl, ManaModConfigModel.ServerSelection.AUTOMATIC, eventDisplay::serverSelection, onChange));
        left.child(SettingsUi.panel("Server", serverContent));

        FlowLayout positionContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        positionContent.gap(10);
        Map<String, ManaModConfigModel.HudPosition> positions = new LinkedHashMap<>();
        positions.put("Left", ManaModConfigModel.HudPosition.LEFT);
        positions.put("Right", ManaModConfigModel.HudPosition.RIGHT);
        FlowLayout positionControl = SegmentedButtonComponent.build(positions, hud.position(), hud::position);
        // Unlike the server control, the reset target here is RIGHT, which is the second button
        // rather than the first.
        positionContent.child(SettingsUi.withReset(positionControl, ManaModConfigModel.HudPosition.RIGHT, hud::position, onChange));
        // The slider spans 1 to 6, and its 6 argument equals the upper bound, so a reset shows the
        // largest number of events the slider allows.
        positionContent.child(SettingsUi.sliderRow(
                "Max Events to Show",
                1,
                6,
                eventDisplay::maxVisibleEvents,
                eventDisplay::maxVisibleEvents,
                6,
                onChange
        ));
        left.child(SettingsUi.panel("Position", positionContent));

        FlowLayout warningsContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        warningsContent.gap(8);
        warningsContent.child(SettingsUi.toggleRow(
                "5 Minute Warning",
                eventDisplay::fiveMinuteWarningEnabled,
                eventDisplay::fiveMinuteWarningEnabled,
                true,
                onChange
        ));
        warningsContent.child(SettingsUi.toggleRow(
                "1 Minute Warning",
                eventDisplay::oneMinuteWarningEnabled,
                eventDisplay::oneMinuteWarningEnabled,
                true,
                onChange
        ));
        left.child(SettingsUi.panel("Event Warnings", warningsContent));

        // This panel has sixteen checkbox rows, while the color panel further down has only eight
        // rows. Events such as KOTH or The Purge therefore get a visibility toggle here but no
        // color setting.
        FlowLayout eventsContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        eventsContent.gap(6);
        eventsContent.child(SettingsUi.checkboxRow("ManaPond", eventDisplay::manaPond, eventDisplay::manaPond, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Last Player Standing", eventDisplay::lastPlayerStanding, eventDisplay::lastPlayerStanding, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Island Wars", eventDisplay::islandWars, eventDisplay::islandWars, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Boss Spawn", eventDisplay::bossSpawn, eventDisplay::bossSpawn, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Golden Knight", eventDisplay::goldenKnight, eventDisplay::goldenKnight, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Cursed Witch", eventDisplay::cursedWitch, eventDisplay::cursedWitch, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Desert Golem", eventDisplay::desertGolem, eventDisplay::desertGolem, true, onChange));
        // One checkbox drives two flags. The getter reads only volcano, while the setter writes
        // the same value to both volcano and frenzy. If frenzy is ever changed elsewhere to differ
        // from volcano, this checkbox shows only the volcano state, and the next click makes the
        // two flags equal again.
        eventsContent.child(SettingsUi.checkboxRow("Volcano & Frenzy", eventDisplay::volcano, value -> {
            eventDisplay.volcano(value);
            eventDisplay.frenzy(value);
        }, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("KOTH", eventDisplay::koth, eventDisplay::koth, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Capture The Flag", eventDisplay::captureTheFlag, eventDisplay::captureTheFlag, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("The Purge", eventDisplay::thePurge, eventDisplay::thePurge, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Team Deathmatch", eventDisplay::teamDeathmatch, eventDisplay::teamDeathmatch, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Sumo KOTH", eventDisplay::sumoKoth, eventDisplay::sumoKoth, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Survival Games", eventDisplay::survivalGames, eventDisplay::survivalGames, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Mana Sweeper", eventDisplay::manaSweeper, eventDisplay::manaSweeper, true, onChange));
        eventsContent.child(SettingsUi.checkboxRow("Ashen Titan", eventDisplay::ashenTitan, eventDisplay::ashenTitan, true, onChange));
        left.child(SettingsUi.panel("Events", eventsContent));

        // The right column takes the remaining 40 percent of the root width.
        FlowLayout right = Containers.verticalFlow(Sizing.fill(40), Sizing.content());
        right.gap(12);

        FlowLayout previewContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        // The preview is created without any arguments, so build passes it neither the config
        // sections nor onChange.
        previewContent.child(new EventTimerPreviewComponent());
        right.child(SettingsUi.panel("Preview", previewContent));

        FlowLayout colorsContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        colorsContent.gap(6);
        // Each default is a 24-bit RGB hex value wrapped by Color.ofRgb. Every color row gets
        // screenRoot along with its getter, setter, default and onChange.
        colorsContent.child(SettingsUi.colorRow(screenRoot, "ManaPond", colors::manaPond, colors::manaPond, Color.ofRgb(0x4A90D9), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Last Player Standing", colors::lastPlayerStanding, colors::lastPlayerStanding, Color.ofRgb(0xE066D9), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Island Wars", colors::islandWars, colors::islandWars, Color.ofRgb(0x5CC96E), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Boss Spawn", colors::bossSpawn, colors::bossSpawn, Color.ofRgb(0xB0B0B0), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Golden Knight", colors::goldenKnight, colors::goldenKnight, Color.ofRgb(0xE0A83C), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Cursed Witch", colors::cursedWitch, colors::cursedWitch, Color.ofRgb(0x9B59D0), onChange));
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Desert Golem", colors::desertGolem, colors::desertGolem, Color.ofRgb(0xC98A4B), onChange));
        // A single volcanoAndFrenzy color covers both events, matching the combined checkbox
        // above, which uses the separate volcano and frenzy flags.
        colorsContent.child(SettingsUi.colorRow(screenRoot, "Volcano & Frenzy", colors::volcanoAndFrenzy, colors::volcanoAndFrenzy, Color.ofRgb(0xE05C3C), onChange));
        right.child(SettingsUi.panel("Event Colors", colorsContent));

        // FlowLayout.child returns the layout itself, which allows this chaining. Because left is
        // added before right, the horizontal flow places it on the left side.
        root.child(left).child(right);
        return root;
    }
}

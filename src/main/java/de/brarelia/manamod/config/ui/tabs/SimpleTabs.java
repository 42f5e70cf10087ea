/*
 * Builds the settings tabs for the mod's config screen out of owo-ui containers. Each public
 * method reads one or two sections of the shared ManaModConfigs.CONFIG object and returns a fresh
 * vertical column. The column holds a muted hint and one or more SettingsUi panels of rows. Each
 * row is wired with a getter and setter method reference, a default value and the caller's
 * saveAndReload callback, so the widgets read and write the live config object. Choice controls
 * get an ordered label-to-value map, and the methods keep no state between calls.
 */
package de.brarelia.manamod.config.ui.tabs;

import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.config.ui.SegmentedButtonComponent;
import de.brarelia.manamod.config.ui.SettingsUi;
import de.brarelia.manamod.feature.BlockBreakCounter;
import de.brarelia.manamod.feature.MobKillCounter;
import de.brarelia.manamod.util.LegacyText;

import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Sizing;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_3419;

/**
 * All the straightforward tabs in one place: each one is a {@code column()} with a
 * muted hint line on top, followed by one or more {@link SettingsUi#panel} boxes grouping the
 * actual toggles/sliders.
 */
public final class SimpleTabs {
    /**
     * Only static tab builders live here, so the private constructor stops instances from being
     * created.
     */
    private SimpleTabs() {}

    /**
     * The outer column for every tab fills the full width and sizes its height to its content. Its
     * 12 gap between children is wider than the 8 or 10 used inside most panels, which separates
     * the panels more than the rows inside them.
     */
    private static FlowLayout column() {
        FlowLayout flow = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        flow.gap(12);
        return flow;
    }

    /**
     * A single toggle, default on, wrapped in an untitled panel (null title). saveAndReload is
     * handed straight to the row rather than called here.
     */
    public static FlowLayout boosterTracker(Runnable saveAndReload) {
        // b is read from CONFIG once. The bound references b::enabled capture this object at build
        // time, so a later replacement of the section object would not reach these widgets until
        // the tab is rebuilt.
        ManaModConfig.BoosterTracker b = ManaModConfigs.CONFIG.boosterTracker;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Shows every currently active ManaCube booster (Sell, Mob Head, MCMMO, ...) with a live countdown, in the same panel as the Event Timer."));

        // This inner flow sets no gap, which makes no difference while it holds only one row.
        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.child(SettingsUi.toggleRow("Enable Booster Tracker", b::enabled, b::enabled, true, saveAndReload));
        root.child(SettingsUi.panel(null, settings));
        return root;
    }

    /**
     * The footer toggle defaults to off, unlike most feature toggles here. The refresh interval is
     * a separate slider in the same panel.
     */
    public static FlowLayout playerStatsFooter(Runnable saveAndReload) {
        ManaModConfig.Api.StatsFooter s = ManaModConfigs.CONFIG.api.statsFooter;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Shows your Cubits balance and Mana-XP in the HUD panel's footer."));

        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Enable Player Stats Footer", s::enabled, s::enabled, false, saveAndReload));
        // The slider spans 1 to 60 minutes with a default of 5. Because the minimum is 1, the
        // interval can never be set to zero from this control.
        settings.child(SettingsUi.sliderRow("Refresh Interval (minutes)", 1, 60, s::refreshMinutes, s::refreshMinutes, 5, saveAndReload));
        root.child(SettingsUi.panel(null, settings));
        return root;
    }

    // --- Event Timer overlay ------------------------------------------------------------------

    /**
     * The Event Timer panel's optional section toggles (Consumable Cooldowns, ...). The generic
     * HUD placement/size settings live in {@link #hudEditor} instead.
     */
    public static FlowLayout overlaySections(Runnable saveAndReload) {
        // Only the consumable-cooldowns section is read here. Placement and size for the same
        // overlay come from the hud section in hudEditor.
        ManaModConfig.ConsumableCooldowns consumable = ManaModConfigs.CONFIG.consumableCooldowns;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Toggle optional sections of the Event Timer overlay panel."));

        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Consumable Cooldowns", consumable::enabled, consumable::enabled, true, saveAndReload));
        root.child(SettingsUi.panel(null, settings));
        return root;
    }

    /**
     * The shared HUD placement/size settings, one panel per HUD panel (Event Timer,
     * Task Panel), all in one tab - see {@link #overlaySections} for the toggles that
     * enable/disable the Event Timer's sections.
     */
    public static FlowLayout hudEditor(Runnable saveAndReload) {
        // Two config sections feed this tab. hud drives the Event Timer panel, while the Task
        // Panel sliders write into taskTracker, the same section the taskTracker tab edits.
        ManaModConfig.Hud hud = ManaModConfigs.CONFIG.hud;
        ManaModConfig.TaskTracker task = ManaModConfigs.CONFIG.taskTracker;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Position and size settings shared by every HUD panel."));

        FlowLayout eventTimer = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        eventTimer.gap(10);
        // Both offset sliders run 0 to 500 with a default of 8, so a reset puts the Event Timer 8
        // units in from its anchor on each axis.
        eventTimer.child(SettingsUi.sliderRow("X Offset", 0, 500, hud::offsetX, hud::offsetX, 8, saveAndReload));
        eventTimer.child(SettingsUi.sliderRow("Y Offset", 0, 500, hud::offsetY, hud::offsetY, 8, saveAndReload));
        // Alpha runs from 0 to 255. The default of 255 is fully opaque.
        eventTimer.child(SettingsUi.sliderRow("Background Opacity", 0, 255, hud::backgroundAlpha, hud::backgroundAlpha, 255, saveAndReload));
        // Scale is a whole percentage from 50 to 200. With the default of 100, a value of 150
        // means one and a half times the normal size.
        eventTimer.child(SettingsUi.sliderRow("Scale (%)", 50, 200, hud::scale, hud::scale, 100, saveAndReload));
        root.child(SettingsUi.panel("Event Timer Panel", eventTimer));

        FlowLayout taskPanel = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        taskPanel.gap(10);
        taskPanel.child(SettingsUi.sliderRow("X Offset", 0, 500, task::offsetX, task::offsetX, 8, saveAndReload));
        // This default of 170, against 8 for the Event Timer's Y, leaves the two panels apart
        // after a reset even though both share X 8.
        taskPanel.child(SettingsUi.sliderRow("Y Offset", 0, 500, task::offsetY, task::offsetY, 170, saveAndReload));
        taskPanel.child(SettingsUi.sliderRow("Background Opacity", 0, 255, task::backgroundAlpha, task::backgroundAlpha, 255, saveAndReload));
        taskPanel.child(SettingsUi.sliderRow("Scale (%)", 50, 200, task::scale, task::scale, 100, saveAndReload));
        root.child(SettingsUi.panel("Task Panel", taskPanel));
        return root;
    }

    // --- Task Tracker panel -------------------------------------------------------------------

    public static FlowLayout taskTracker(Runnable saveAndReload) {
        // Both panels of this tab edit the taskTracker section, which hudEditor also writes for
        // offsets, opacity and scale.
        ManaModConfig.TaskTracker t = ManaModConfigs.CONFIG.taskTracker;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Auto-fetches your current Slayer + Adventure task the moment you switch from the Lobby to SkyBlock."));

        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Enable Task Tracker", t::enabled, t::enabled, true, saveAndReload));
        settings.child(SettingsUi.toggleRow("Show Fishing Location", t::showFishLocation, t::showFishLocation, true, saveAndReload));
        // A LinkedHashMap keeps insertion order, so iterating this map yields Left before Right. A
        // plain HashMap would give no fixed order.
        Map<String, ManaModConfigModel.HudPosition> taskPositionOptions = new LinkedHashMap<>();
        taskPositionOptions.put("Left", ManaModConfigModel.HudPosition.LEFT);
        taskPositionOptions.put("Right", ManaModConfigModel.HudPosition.RIGHT);
        FlowLayout taskPositionControl =
                SegmentedButtonComponent.build(taskPositionOptions, t.position(), t::position);
        // The segmented control only receives the t::position setter. Resetting to LEFT and
        // calling saveAndReload are left to the withReset wrapper that receives both.
        settings.child(SettingsUi.withReset(taskPositionControl, ManaModConfigModel.HudPosition.LEFT, t::position, saveAndReload));
        root.child(SettingsUi.panel("General", settings));

        FlowLayout refresh = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        refresh.gap(10);
        // Auto-refresh defaults to off. Its delay slider stays visible and editable whether or not
        // the toggle is on.
        refresh.child(SettingsUi.toggleRow("Auto-Refresh on Completion", t::autoRefreshOnCompletion, t::autoRefreshOnCompletion, false, saveAndReload));
        // The delay runs 1 to 10 seconds with a default of 3, so zero delay cannot be chosen.
        refresh.child(SettingsUi.sliderRow("Auto-Refresh Delay (seconds)", 1, 10, t::autoRefreshDelaySeconds, t::autoRefreshDelaySeconds, 3, saveAndReload));
        root.child(SettingsUi.panel("Auto-Refresh", refresh));
        return root;
    }

    // --- Chat Triggers panel ------------------------------------------------------------------

    public static FlowLayout chatTriggers(Runnable saveAndReload) {
        // Every row in this tab reads or writes the triggers section. The three sound sub-objects
        // (dmSound, mentionSound, customSound) each carry their own soundId.
        ManaModConfig.Triggers t = ManaModConfigs.CONFIG.triggers;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Plays a sound and/or shows a title when you receive a direct message, get mentioned, or a custom keyword appears in chat."));

        FlowLayout toggles = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        toggles.gap(10);
        // The label's text includes the escaped quotes, so it shows Direct Message Trigger ("->
        // You").
        toggles.child(SettingsUi.toggleRow("Direct Message Trigger (\"-> You\")", t::directMessageTrigger, t::directMessageTrigger, true, saveAndReload));
        toggles.child(SettingsUi.toggleRow("Username Mention Trigger", t::mentionTrigger, t::mentionTrigger, true, saveAndReload));
        toggles.child(SettingsUi.toggleRow("Custom Keyword Trigger", t::customTrigger, t::customTrigger, true, saveAndReload));
        toggles.child(SettingsUi.toggleRow("Show On-Screen Title", t::showTitleOnTrigger, t::showTitleOnTrigger, true, saveAndReload));
        root.child(SettingsUi.panel(null, toggles));

        FlowLayout sounds = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        sounds.gap(10);
        // soundIdRow takes only a getter and setter, so these three rows get no default and no
        // saveAndReload, unlike the toggles above.
        sounds.child(soundIdRow("Direct Message Sound", t.dmSound::soundId, t.dmSound::soundId));
        sounds.child(soundIdRow("Username Mention Sound", t.mentionSound::soundId, t.mentionSound::soundId));
        sounds.child(soundIdRow("Custom Keyword Sound", t.customSound::soundId, t.customSound::soundId));
        // The panel title doubles as usage help and shows a vanilla sound id and a mod sound id as
        // examples.
        root.child(SettingsUi.panel("Sounds (e.g. minecraft:entity.experience_orb.pickup or manamod:notification)", sounds));

        root.child(SettingsUi.panel("Custom Keywords",
                SettingsUi.keywordListEditor(t::customKeywords, t::customKeywords, List.of(), saveAndReload)));
        return root;
    }

    // --- Drop Alerts panel --------------------------------------------------------------------

    public static FlowLayout dropAlerts(Runnable saveAndReload) {
        // The cooldown slider allows 0, unlike the other time sliders in this class, which start
        // at 1.
        ManaModConfig.DropAlerts d = ManaModConfigs.CONFIG.dropAlerts;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Plays a sound whenever a kill's loot drop is LEGENDARY, plus any custom keywords you've added."));

        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Enable Drop Rarity Alert", d::enabled, d::enabled, true, saveAndReload));
        settings.child(SettingsUi.toggleRow("Show On-Screen Title", d::showTitleOnAlert, d::showTitleOnAlert, true, saveAndReload));
        settings.child(SettingsUi.sliderRow("Cooldown (seconds)", 0, 60, d::cooldownSeconds, d::cooldownSeconds, 5, saveAndReload));
        // The sound text box uses the same helper as the chat trigger sounds, with the label
        // carrying an example id.
        settings.child(soundIdRow("Sound ID (e.g. minecraft:entity.player.levelup)", d::soundId, d::soundId));
        root.child(SettingsUi.panel(null, settings));

        root.child(SettingsUi.panel("Custom Drop Keywords",
                SettingsUi.keywordListEditor(d::extraKeywords, d::extraKeywords, List.of("Spawner Fragment"), saveAndReload)));
        return root;
    }

    /**
     * Builds a labelled text box bound to a string setting. The row sits in a column(), so it gets
     * the 12 gap between the label and the box.
     */
    private static FlowLayout soundIdRow(String label, Supplier<String> get, Consumer<String> set) {
        FlowLayout column = column();
        column.child(SettingsUi.mutedLabel(label));
        TextBoxComponent box = Components.textBox(Sizing.fill(100));
        box.method_1880(200);
        // The current value is loaded before the change listener is attached, so filling the box
        // here does not pass that value back to set.
        box.text(get.get());
        // After the box is built, each change to its text is passed to set as it happens, with no
        // extra callback.
        box.onChanged().subscribe(set::accept);
        column.child(box);
        return column;
    }

    // --- Fishing Alert panel ------------------------------------------------------------------

    public static FlowLayout fishingAlert(Runnable saveAndReload) {
        // Apart from the toggle and the mode control, this tab builds its sound box inline rather
        // than through soundIdRow, in the same order: set the text, then subscribe.
        ManaModConfig.FishingAlert f = ManaModConfigs.CONFIG.fishingAlert;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Notifies you the moment a fish bites your fishing rod's bobber."));

        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Enable Fishing Alert", f::enabled, f::enabled, true, saveAndReload));

        settings.child(SettingsUi.mutedLabel("Notification style:"));
        // Insertion order puts Title first, then Actionbar, then None. TITLE is also the value
        // withReset restores.
        Map<String, ManaModConfigModel.FishingAlertMode> modeOptions = new LinkedHashMap<>();
        modeOptions.put("Title", ManaModConfigModel.FishingAlertMode.TITLE);
        modeOptions.put("Actionbar", ManaModConfigModel.FishingAlertMode.ACTIONBAR);
        modeOptions.put("None", ManaModConfigModel.FishingAlertMode.NONE);
        FlowLayout modeControl =
                SegmentedButtonComponent.build(modeOptions, f.messageMode(), f::messageMode);
        settings.child(SettingsUi.withReset(modeControl, ManaModConfigModel.FishingAlertMode.TITLE, f::messageMode, saveAndReload));

        settings.child(SettingsUi.mutedLabel("Sound ID (e.g. minecraft:entity.experience_orb.pickup or manamod:notification):"));
        TextBoxComponent soundId = Components.textBox(Sizing.fill(100));
        soundId.method_1880(200);
        soundId.text(f.soundId());
        // f::soundId is the setter overload taking the new text, the same call shape as
        // set::accept in soundIdRow.
        soundId.onChanged().subscribe(f::soundId);
        settings.child(soundId);

        root.child(SettingsUi.panel(null, settings));
        return root;
    }

    // --- Quality of Life panel ----------------------------------------------------------------

    public static FlowLayout qualityOfLife(Runnable saveAndReload) {
        // fullbright and playerHeadLore are read into locals. commandShortcuts below is referenced
        // through CONFIG directly, which captures the same object at build time.
        ManaModConfig.Fullbright fullbright = ManaModConfigs.CONFIG.fullbright;
        ManaModConfig.PlayerHeadLore lore = ManaModConfigs.CONFIG.playerHeadLore;

        FlowLayout root = column();

        FlowLayout other = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        other.gap(10);
        other.child(SettingsUi.toggleRow("Fullbright", fullbright::enabled, fullbright::enabled, false, saveAndReload));
        other.child(SettingsUi.toggleRow("Show Player Head when item is signed", lore::enabled, lore::enabled, true, saveAndReload));
        // The shortcuts menu defaults to off. Its label names the F9 key that opens it.
        other.child(SettingsUi.toggleRow("Command Shortcuts Menu (F9)",
                ManaModConfigs.CONFIG.commandShortcuts::enabled, ManaModConfigs.CONFIG.commandShortcuts::enabled, false, saveAndReload));
        root.child(SettingsUi.panel(null, other));

        ManaModConfig.MobKillCounter counter = ManaModConfigs.CONFIG.mobKillCounter;
        FlowLayout counterSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        counterSection.gap(10);
        counterSection.child(SettingsUi.toggleRow("Enable Mob Kill Counter", counter::enabled, counter::enabled, false, saveAndReload));
        // The time window spans 1 to 1440 minutes, so the largest window is 24 hours (1440 / 60).
        // The default is 5.
        counterSection.child(SettingsUi.sliderRow("Time Window (minutes)", 1, 1440, counter::windowMinutes, counter::windowMinutes, 5, saveAndReload));
        // colorRow is given root, the whole tab column, rather than counterSection. Its default
        // color is Color.ofRgb(0x55FF55).
        counterSection.child(SettingsUi.colorRow(root, "Count Color", counter::countColor, counter::countColor, Color.ofRgb(0x55FF55), saveAndReload));
        // The reset button calls the static MobKillCounter::reset directly. It does not touch the
        // config or go through saveAndReload.
        counterSection.child(SettingsUi.buttonRow("Reset Count", MobKillCounter::reset));
        root.child(SettingsUi.panel("Mob Kill Counter", counterSection));

        // The block counter mirrors the mob counter row for row. Only its default color (0x55AAFF)
        // and its reset target, BlockBreakCounter::reset, differ.
        ManaModConfig.BlockBreakCounter blockCounter = ManaModConfigs.CONFIG.blockBreakCounter;
        FlowLayout blockCounterSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        blockCounterSection.gap(10);
        blockCounterSection.child(SettingsUi.toggleRow("Enable Block Break Counter", blockCounter::enabled, blockCounter::enabled, false, saveAndReload));
        blockCounterSection.child(SettingsUi.sliderRow("Time Window (minutes)", 1, 1440, blockCounter::windowMinutes, blockCounter::windowMinutes, 5, saveAndReload));
        blockCounterSection.child(SettingsUi.colorRow(root, "Count Color", blockCounter::countColor, blockCounter::countColor, Color.ofRgb(0x55AAFF), saveAndReload));
        blockCounterSection.child(SettingsUi.buttonRow("Reset Count", BlockBreakCounter::reset));
        root.child(SettingsUi.panel("Block Break Counter", blockCounterSection));

        // Presence ---------------------------------------------------------------------------
        ManaModConfig.Presence presence = ManaModConfigs.CONFIG.presence;
        // This section uses column() instead of a plain flow. Its hint label and toggles therefore
        // sit inside the panel with the 12 gap.
        FlowLayout presenceSection = column();
        presenceSection.child(SettingsUi.mutedLabel("Show who else runs ManaMod in the tab list, plus Discord Rich Presence."));
        // Both presence toggles default to on.
        presenceSection.child(SettingsUi.toggleRow("Highlight ManaMod Users in Tab", presence::highlightOthers, presence::highlightOthers, true, saveAndReload));
        presenceSection.child(SettingsUi.toggleRow("Discord Rich Presence", presence::discordPresence, presence::discordPresence, true, saveAndReload));
        root.child(SettingsUi.panel("ManaMod Presence", presenceSection));

        return root;
    }

    // --- Appearance panel ---------------------------------------------------------------------

    public static FlowLayout appearance(Runnable saveAndReload) {
        // The appearance tab combines three config sections: cleanChat, api.patrons and
        // customHearts.
        ManaModConfig.CleanChat clean = ManaModConfigs.CONFIG.cleanChat;
        ManaModConfig.Api.Patrons patrons = ManaModConfigs.CONFIG.api.patrons;

        FlowLayout root = column();

        FlowLayout cleanSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        // This section and the hearts section use a tighter gap of 8, which fits the eight chat
        // toggles more compactly.
        cleanSection.gap(8);
        cleanSection.child(SettingsUi.toggleRow("Hide Join Messages", clean::hideJoinMessages, clean::hideJoinMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Leave Messages", clean::hideLeaveMessages, clean::hideLeaveMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Welcome Messages", clean::hideWelcomeMessages, clean::hideWelcomeMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Death Messages", clean::hideDeathMessages, clean::hideDeathMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Boss Death Messages", clean::hideBossDeathMessages, clean::hideBossDeathMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Unscramble Event Messages", clean::hideUnscrambleMessages, clean::hideUnscrambleMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Others' Legendary Drop Messages", clean::hideLegendaryDropMessages, clean::hideLegendaryDropMessages, false, saveAndReload));
        cleanSection.child(SettingsUi.toggleRow("Hide Island Join Messages", clean::hideIslandJoinMessages, clean::hideIslandJoinMessages, false, saveAndReload));
        root.child(SettingsUi.panel("Clean Chat (Alpha)", cleanSection));

        FlowLayout patronSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        // The "Off" label maps to PatronHighlightMode.NONE. Insertion order makes STAR_AND_NAME,
        // which is also the reset default, the first choice.
        Map<String, ManaModConfigModel.PatronHighlightMode> patronModeOptions = new LinkedHashMap<>();
        patronModeOptions.put("Star + Name", ManaModConfigModel.PatronHighlightMode.STAR_AND_NAME);
        patronModeOptions.put("Star Only", ManaModConfigModel.PatronHighlightMode.STAR_ONLY);
        patronModeOptions.put("Off", ManaModConfigModel.PatronHighlightMode.NONE);
        FlowLayout patronControl =
                SegmentedButtonComponent.build(patronModeOptions, patrons.mode(), patrons::mode);
        patronSection.child(SettingsUi.withReset(patronControl, ManaModConfigModel.PatronHighlightMode.STAR_AND_NAME, patrons::mode, saveAndReload));
        root.child(SettingsUi.panel("Patron Highlighting", patronSection));

        // Custom Hearts ----------------------------------------------------------------------
        ManaModConfig.CustomHearts hearts = ManaModConfigs.CONFIG.customHearts;
        FlowLayout heartsSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        heartsSection.gap(8);
        heartsSection.child(SettingsUi.toggleRow("Enable Custom Hearts", hearts::enabled, hearts::enabled, false, saveAndReload));
        // The status text is computed once, when the tab is built. Picking a different SVA
        // elsewhere does not change this label until the tab is rebuilt.
        heartsSection.child(SettingsUi.mutedLabel(customHeartsStatusText(hearts.itemType())));
        root.child(SettingsUi.panel("Custom Hearts", heartsSection));

        return root;
    }

    /**
     * Resolves the currently configured {@link ManaModConfig.CustomHearts#itemType()} to a
     * display name, falling back to the raw item_type id if it is not in the current SVA catalog.
     */
    private static String customHeartsStatusText(String itemType) {
        // Returns a prompt instead of a lookup when no item type is stored. A null value, an empty
        // string and whitespace-only text all take this branch.
        if (itemType == null || itemType.isBlank()) {
            return "No SVA selected - right-click one in the All SVAs menu (F8) to pick its icon.";
        }
        ManaCubeDtos.ManaItem item = SvaCatalog.findByItemType(itemType);
        // Falls back to the raw id when the catalog has no match or the match has no display name.
        // For example, an id "foo" not in the catalog yields "Currently selected: foo". A found
        // name is parsed as legacy formatted text, reduced to its plain string and trimmed.
        String name = (item != null && item.displayName != null)
                ? LegacyText.parse(item.displayName).getString().trim()
                : itemType;
        return "Currently selected: " + name;
    }

    // --- Sounds panel -------------------------------------------------------------------------

    public static FlowLayout sounds(Runnable saveAndReload) {
        ManaModConfig.Sound sound = ManaModConfigs.CONFIG.sound;
        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Which in-game volume slider (Options -> Music & Sounds) controls every ManaMod sound."));
        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        // The options come from every constant of class_3419, in declaration order, keyed by what
        // method_14840() returns for each. Map.put means that if two constants returned the same
        // key, the later constant would replace the earlier one.
        Map<String, class_3419> categoryOptions = new LinkedHashMap<>();
        for (class_3419 category : class_3419.values()) {
            categoryOptions.put(category.method_14840(), category);
        }
        FlowLayout soundControl =
                SegmentedButtonComponent.buildWrapped(categoryOptions, sound.channel(), sound::channel, 3);
        // class_3419.field_15246 is the value the reset restores.
        settings.child(SettingsUi.withReset(soundControl, class_3419.field_15246, sound::channel, saveAndReload));
        root.child(SettingsUi.panel(null, settings));
        // The extra hint sits below the panel, outside it, so it is the last child of the tab.
        root.child(SettingsUi.mutedLabel("To see the names of the custom sounds join the discord."));
        return root;
    }

    // --- Settings panel -----------------------------------------------------------------------

    public static FlowLayout settings(Runnable saveAndReload) {
        // api is used for the polling toggle. sva, a sub-section of the same api object, is read
        // separately below.
        ManaModConfig.Api api = ManaModConfigs.CONFIG.api;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("General ManaCube API behavior, shared by SVA Tooltips, Patron Highlighting and the Stats Footer."));
        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        // This toggle defaults to on. The hint above says it governs API use for SVA tooltips,
        // patron highlighting and the stats footer.
        settings.child(SettingsUi.toggleRow("Only Poll API on ManaCube Servers", api::onlyOnManaCube, api::onlyOnManaCube, true, saveAndReload));
        root.child(SettingsUi.panel(null, settings));

        ManaModConfig.Api.Sva sva = ManaModConfigs.CONFIG.api.sva;
        // The SVA panel sets no gap, which has no effect while it holds a single row.
        FlowLayout svaPanel = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        svaPanel.child(SettingsUi.toggleRow("Show SVA Circulation in Tooltips", sva::tooltipEnabled, sva::tooltipEnabled, true, saveAndReload));
        root.child(SettingsUi.panel("SVA Tooltips", svaPanel));
        return root;
    }

    // --- Item Uses panel ------------------------------------------------------------------------

    public static FlowLayout itemUses(Runnable saveAndReload) {
        // All rows of this tab edit the itemUses section: a toggle, two segmented choices and an
        // offset slider.
        ManaModConfig.ItemUses itemUses = ManaModConfigs.CONFIG.itemUses;

        FlowLayout root = column();
        root.child(SettingsUi.mutedLabel("Shows a ManaCube custom item's remaining Uses (read from its lore) next to the hotbar."));
        FlowLayout settings = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        settings.gap(10);
        settings.child(SettingsUi.toggleRow("Enable Item Uses Overlay", itemUses::enabled, itemUses::enabled, true, saveAndReload));

        // HELD is both the first entry and the reset default, so In Hand leads the control.
        Map<String, ManaModConfigModel.ItemUsesSource> sourceOptions = new LinkedHashMap<>();
        sourceOptions.put("In Hand", ManaModConfigModel.ItemUsesSource.HELD);
        sourceOptions.put("In Hotbar", ManaModConfigModel.ItemUsesSource.HOTBAR);
        FlowLayout sourceControl =
                SegmentedButtonComponent.build(sourceOptions, itemUses.source(), itemUses::source);
        settings.child(SettingsUi.withReset(sourceControl, ManaModConfigModel.ItemUsesSource.HELD, itemUses::source, saveAndReload));

        // Left, Right and Above are inserted in that order.
        Map<String, ManaModConfigModel.ItemUsesPosition> positionOptions = new LinkedHashMap<>();
        positionOptions.put("Left", ManaModConfigModel.ItemUsesPosition.LEFT_OF_HOTBAR);
        positionOptions.put("Right", ManaModConfigModel.ItemUsesPosition.RIGHT_OF_HOTBAR);
        positionOptions.put("Above", ManaModConfigModel.ItemUsesPosition.ABOVE_HOTBAR);
        FlowLayout positionControl =
                SegmentedButtonComponent.build(positionOptions, itemUses.position(), itemUses::position);
        // The reset default is RIGHT_OF_HOTBAR, the second entry, not the first-listed Left.
        // Changing the map order does not change what a reset restores.
        settings.child(SettingsUi.withReset(positionControl, ManaModConfigModel.ItemUsesPosition.RIGHT_OF_HOTBAR, itemUses::position, saveAndReload));

        // The offset runs 0 to 200 pixels with a default of 6, so the overlay can be placed flush
        // against the hotbar at 0.
        settings.child(SettingsUi.sliderRow("Offset from Hotbar (px)", 0, 200, itemUses::offset, itemUses::offset, 6, saveAndReload));
        root.child(SettingsUi.panel(null, settings));
        return root;
    }

}

/*
 * Declares the settings schema and its defaults for every feature. The @Config annotation has
 * owo-config generate the ManaModConfig wrapper, which ManaModConfigs loads into its static CONFIG
 * field. Listeners read values back through the wrapper's accessors, for example
 * CONFIG.cleanChat.hideDeathMessages(). Each feature is a public static settings class held in an
 * @Nest field, which keeps its values grouped in the saved file. @RangeConstraint limits the
 * numeric fields that carry it, and each field initialiser is the default used when the file lacks
 * a value.
 */
package de.brarelia.manamod.config;

import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Nest;
import io.wispforest.owo.config.annotation.RangeConstraint;
import io.wispforest.owo.ui.core.Color;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3419;

/**
 * The name "manamod" must match the manamod.json5 file that ManaModConfigs migrates into before
 * loading.
 */
@Config(name = "manamod", wrapperName = "ManaModConfig")
public class ManaModConfigModel {

    // ── HUD position ─────────────────────────────────────────────────────

    public static class HudSettings {
        public boolean enabled = true;
        public HudPosition position = HudPosition.RIGHT;
        /**
         * Both offsets are limited to 0–500 and start at 8; only the side changes through
         * position.
         */
        @RangeConstraint(min = 0, max = 500)
        public int offsetX = 8;
        @RangeConstraint(min = 0, max = 500)
        public int offsetY = 8;
        /**
         * The alpha is limited to 0–255, the range of one 8-bit channel, and starts fully opaque.
         */
        @RangeConstraint(min = 0, max = 255)
        public int backgroundAlpha = 255;
        /**
         * Limited to 50–200 with a default of 100; the task tracker repeats the same bounds.
         */
        @RangeConstraint(min = 50, max = 200)
        public int scale = 100;
    }

    public enum HudPosition { LEFT, RIGHT }

    /**
     * The field name hud becomes the key and the accessor group in the generated wrapper.
     */
    @Nest public HudSettings hud = new HudSettings();

    // ── Booster tracker ───────────────────────────────────────────────────

    public static class BoosterTrackerSettings {
        public boolean enabled = true;
    }

    @Nest public BoosterTrackerSettings boosterTracker = new BoosterTrackerSettings();

    // ── Sound channel ─────────────────────────────────────────────────────

    public static class SoundChannelSettings {
        public class_3419 channel = class_3419.field_15246;
    }

    @Nest public SoundChannelSettings sound = new SoundChannelSettings();

    // ── Chat triggers ────────────────────────────────────────────────────

    public static class TriggerSettings {
        /**
         * All three chat triggers start on. ChatListener checks them in this field order and stops
         * at the first match.
         */
        public boolean directMessageTrigger = true;
        public boolean mentionTrigger = true;
        public boolean customTrigger = true;
        /**
         * The list starts empty, so the custom trigger matches nothing until keywords are added,
         * even though customTrigger is true.
         */
        public List<String> customKeywords = new ArrayList<>();

        /**
         * Each trigger kind gets its own instance, so their sound, volume, pitch and cooldown can
         * be tuned separately.
         */
        @Nest public TriggerSoundSettings dmSound = new TriggerSoundSettings();
        @Nest public TriggerSoundSettings mentionSound = new TriggerSoundSettings();
        @Nest public TriggerSoundSettings customSound = new TriggerSoundSettings();

        /**
         * A single switch covers titles for all three triggers; only the title texts differ per
         * kind.
         */
        public boolean showTitleOnTrigger = true;
        public String dmTitleText = "New Direct Message";
        public String mentionTitleText = "You Were Mentioned!";
        public String customTitleText = "Keyword Match!";
    }

    /**
     * The values are passed unchanged to NotificationManager.playSound by ChatListener.fire.
     */
    public static class TriggerSoundSettings {
        public String soundId = "minecraft:entity.experience_orb.pickup";
        /**
         * Volume may go from silent (0.0) up to 2.0, while pitch is held to 0.5–2.0.
         */
        @RangeConstraint(min = 0.0, max = 2.0)
        public float volume = 1.0f;
        @RangeConstraint(min = 0.5, max = 2.0)
        public float pitch = 1.0f;
        /**
         * A value of 0 to 60 seconds, applied per trigger kind through the cooldown key that fire
         * builds.
         */
        @RangeConstraint(min = 0, max = 60)
        public int cooldownSeconds = 2;
    }

    @Nest public TriggerSettings triggers = new TriggerSettings();

    // ── Drop alerts ───────────────────────────────────────────────────────

    public static class DropAlertSettings {
        /**
         * Read by DropAlertListener, where enabled gates every other field. extraKeywords wraps
         * List.of in an ArrayList because List.of alone cannot be changed, and the copy lets
         * entries be added or removed.
         */
        public boolean enabled = true;
        public String soundId = "minecraft:entity.player.levelup";
        @RangeConstraint(min = 0.0, max = 2.0)
        public float volume = 1.0f;
        @RangeConstraint(min = 0.5, max = 2.0)
        public float pitch = 1.0f;
        /**
         * Starts at 5 seconds, longer than the 2-second default of the chat triggers.
         */
        @RangeConstraint(min = 0, max = 60)
        public int cooldownSeconds = 5;
        /**
         * Extra case-insensitive keywords, in addition to the built-in "LEGENDARY" match,
         * which is matched case-sensitively.
         */
        public List<String> extraKeywords = new ArrayList<>(List.of("Spawner Fragment"));
        public boolean showTitleOnAlert = true;
        public String titleText = "Rare Drop!";
    }

    @Nest public DropAlertSettings dropAlerts = new DropAlertSettings();

    // ── Fishing alert settings ────────────────────────────────────────────

    public static class FishingAlertSettings {
        /**
         * Unlike the chat and drop alerts, these settings carry no cooldown field.
         */
        public boolean enabled = true;
        /**
         * TITLE is the default; NONE is one of the choices in FishingAlertMode.
         */
        public FishingAlertMode messageMode = FishingAlertMode.TITLE;
        public String soundId = "minecraft:entity.experience_orb.pickup";
        @RangeConstraint(min = 0.0, max = 2.0)
        public float volume = 1.0f;
        @RangeConstraint(min = 0.5, max = 2.0)
        public float pitch = 1.0f;
    }

    public enum FishingAlertMode { TITLE, ACTIONBAR, NONE }

    @Nest public FishingAlertSettings fishingAlert = new FishingAlertSettings();

    // ── Fullbright ────────────────────────────────────────────────────────

    public static class FullbrightSettings {
        /**
         * Off by default, unlike most other features here.
         */
        public boolean enabled = false;
    }

    @Nest public FullbrightSettings fullbright = new FullbrightSettings();

    // ── Task tracker overlay ──────────────────────────────────────────────

    public static class TaskTrackerSettings {
        /**
         * Uses the same layout fields as HudSettings, but starts on the LEFT at offsetY 170
         * instead of 8.
         */
        public boolean enabled = true;
        public HudPosition position = HudPosition.LEFT;
        @RangeConstraint(min = 0, max = 500)
        public int offsetX = 8;
        @RangeConstraint(min = 0, max = 500)
        public int offsetY = 170;
        @RangeConstraint(min = 0, max = 255)
        public int backgroundAlpha = 255;
        @RangeConstraint(min = 50, max = 200)
        public int scale = 100;
        /** Scoreboard text that identifies Skyblock. */
        public String skyblockScoreboardMatch = "SKYBLOCK";
        /** Show fish locations for fishing tasks. */
        public boolean showFishLocation = true;
        /** Re-fetch the task list automatically after a task is completed. */
        public boolean autoRefreshOnCompletion = false;
        /** Delay in seconds before the automatic refresh. */
        @RangeConstraint(min = 1, max = 10)
        public int autoRefreshDelaySeconds = 3;
    }

    @Nest public TaskTrackerSettings taskTracker = new TaskTrackerSettings();

    // ── Player head lore ──────────────────────────────────────────────────

    public static class PlayerHeadLoreSettings {
        public boolean enabled = true;
    }

    @Nest public PlayerHeadLoreSettings playerHeadLore = new PlayerHeadLoreSettings();

    // ── Clean chat ────────────────────────────────────────────────────────

    public static class CleanChatSettings {
        /**
         * Every filter starts off, so CleanChatFilter lets all chat through until the user enables
         * one.
         */
        public boolean hideJoinMessages = false;
        public boolean hideLeaveMessages = false;
        public boolean hideWelcomeMessages = false;
        public boolean hideDeathMessages = false;
        public boolean hideBossDeathMessages = false;
        public boolean hideUnscrambleMessages = false;
        public boolean hideLegendaryDropMessages = false;
        public boolean hideIslandJoinMessages = false;
    }

    @Nest public CleanChatSettings cleanChat = new CleanChatSettings();

    // ── Event display ─────────────────────────────────────────────────────

    public static class EventDisplaySettings {
        /**
         * Limited to 1–6, with the default set to the maximum.
         */
        @RangeConstraint(min = 1, max = 6)
        public int maxVisibleEvents = 6;

        /** Which ManaCube server's event schedule to show. */
        public ServerSelection serverSelection = ServerSelection.AUTOMATIC;

        /**
         * The two warnings switch on and off independently of each other and of the per-event
         * toggles below.
         */
        public boolean fiveMinuteWarningEnabled = true;
        public boolean oneMinuteWarningEnabled  = true;

        /**
         * Each event can be hidden on its own; volcano and frenzy stay separate toggles even
         * though they share one colour.
         */
        public boolean manaPond                 = true;
        public boolean lastPlayerStanding       = true;
        public boolean islandWars               = true;
        public boolean bossSpawn                = true;
        public boolean goldenKnight             = true;
        public boolean cursedWitch              = true;
        public boolean desertGolem              = true;
        public boolean volcano                  = true;
        public boolean frenzy                   = true;
        public boolean koth                     = true;
        public boolean captureTheFlag           = true;
        public boolean thePurge                 = true;
        public boolean teamDeathmatch           = true;
        public boolean sumoKoth                 = true;
        public boolean survivalGames            = true;
        public boolean manaSweeper              = true;
        public boolean ashenTitan               = true;

        @Nest public EventColorSettings eventColors = new EventColorSettings();
    }

    public static class EventColorSettings {
        /**
         * Color.ofRgb takes a packed 0xRRGGBB integer.
         */
        public Color manaPond               = Color.ofRgb(0x4A90D9);
        public Color lastPlayerStanding     = Color.ofRgb(0xE066D9);
        public Color islandWars             = Color.ofRgb(0x5CC96E);
        public Color bossSpawn              = Color.ofRgb(0xb0b0b0);
        public Color goldenKnight           = Color.ofRgb(0xE0A83C);
        public Color cursedWitch            = Color.ofRgb(0x9B59D0);
        public Color desertGolem            = Color.ofRgb(0xC98A4B);
        /**
         * This single colour serves both the volcano and the frenzy events.
         */
        public Color volcanoAndFrenzy       = Color.ofRgb(0xE05C3C);
    }

    @Nest public EventDisplaySettings eventDisplay = new EventDisplaySettings();

    // ── ManaCube API ─────────────────────────────────────────────────────

    public static class ApiSettings {
        /** Only active on ManaCube servers. */
        public boolean onlyOnManaCube = true;
        /** Gamemode used for ManaCube API lookups. */
        public String gamemode = "skyblock";

        /**
         * Nested inside ApiSettings, so these groups sit under api in the saved file and the
         * wrapper.
         */
        @Nest public SvaSettings           sva           = new SvaSettings();
        @Nest public PatronSettings        patrons       = new PatronSettings();
        @Nest public StatsFooterSettings   statsFooter   = new StatsFooterSettings();
    }

    public static class SvaSettings {
        public boolean tooltipEnabled = true;
    }

    @Nest public ApiSettings api = new ApiSettings();

    // ── Custom Hearts ─────────────────────────────────────────────────────

    public static class CustomHeartsSettings {
        /**
         * Disabled by default, and itemType is only a plain string.
         */
        public boolean enabled = false;
        public String itemType = "";
    }

    @Nest public CustomHeartsSettings customHearts = new CustomHeartsSettings();

    /**
     * It is declared after ApiSettings refers to it, which Java allows for nested classes.
     */
    public static class PatronSettings {
        /** How ManaCube patrons are highlighted. */
        public PatronHighlightMode mode = PatronHighlightMode.STAR_AND_NAME;
    }

    public enum PatronHighlightMode { STAR_AND_NAME, STAR_ONLY, NONE }

    public static class StatsFooterSettings {
        /** Show a stats footer on the HUD. */
        public boolean enabled = false;
        /** How often the footer stats are refreshed, in minutes. */
        @RangeConstraint(min = 1, max = 60)
        public int refreshMinutes = 5;
    }

    // ── Item Uses Counter ─────────────────────────────────────────────────

    public static class ItemUsesSettings {
        public boolean enabled = true;
        /**
         * The defaults are HELD as the source and RIGHT_OF_HOTBAR as the anchor.
         */
        public ItemUsesSource source = ItemUsesSource.HELD;
        public ItemUsesPosition position = ItemUsesPosition.RIGHT_OF_HOTBAR;
        /** Pixel offset from the anchor position. */
        @RangeConstraint(min = 0, max = 200)
        public int offset = 6;
    }

    public enum ItemUsesSource { HELD, HOTBAR }

    public enum ItemUsesPosition { LEFT_OF_HOTBAR, RIGHT_OF_HOTBAR, ABOVE_HOTBAR }

    @Nest public ItemUsesSettings itemUses = new ItemUsesSettings();

    // ── Consumable Cooldowns ──────────────────────────────────────────────

    public static class ConsumableCooldownSettings {
        /** Show cooldown overlays on consumables in the hotbar. */
        public boolean enabled = true;
    }

    @Nest public ConsumableCooldownSettings consumableCooldowns = new ConsumableCooldownSettings();

    // ── Mob kill & block break counters ──────────────────────────────────

    public static class MobKillCounterSettings {
        /**
         * The window runs from 1 minute up to 1440 minutes, which is 24 × 60, one full day.
         */
        public boolean enabled = false;
        /** Counting window in minutes. */
        @RangeConstraint(min = 1, max = 1440)
        public int windowMinutes = 5;
        public Color countColor = Color.ofRgb(0x55FF55);
    }

    @Nest public MobKillCounterSettings mobKillCounter = new MobKillCounterSettings();

    /**
     * Has the same shape as MobKillCounterSettings; only the default count colour differs.
     */
    public static class BlockBreakCounterSettings {
        public boolean enabled = false;
        /** Counting window in minutes. */
        @RangeConstraint(min = 1, max = 1440)
        public int windowMinutes = 5;
        public Color countColor = Color.ofRgb(0x55AAFF);
    }

    @Nest public BlockBreakCounterSettings blockBreakCounter = new BlockBreakCounterSettings();

    // ── Player presence ───────────────────────────────────────────────────

    public static class PresenceSettings {
        /** Highlight other ManaMod users. */
        public boolean highlightOthers = true;
        /** Discord rich presence. */
        public boolean discordPresence = true;
    }

    /**
     * Both presence options start on.
     */
    @Nest public PresenceSettings presence = new PresenceSettings();

    // ── Command shortcuts ─────────────────────────────────────────────────

    public static class CommandShortcutSettings {
        /**
         * The shortcut list starts empty and the feature starts disabled.
         */
        public boolean enabled = false;
        public List<String> entries = new ArrayList<>();
    }

    @Nest public CommandShortcutSettings commandShortcuts = new CommandShortcutSettings();

    // ── Quiz helper ───────────────────────────────────────────────────────

    public static class QuizSettings {
        /**
         * Starts on AUTOMATIC, the same default as EventDisplaySettings.serverSelection.
         */
        public ServerSelection serverSelection = ServerSelection.AUTOMATIC;
    }

    @Nest public QuizSettings quiz = new QuizSettings();

    /**
     * Shared by the event display and quiz settings, so any value added here becomes selectable
     * for both.
     */
    public enum ServerSelection { AUTOMATIC, SKYBLOCK, SURVIVAL, KITPVP, OLYMPUS, ISLANDS, EARTH }
}

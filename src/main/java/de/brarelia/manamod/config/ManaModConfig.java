/*
 * Wraps an owo-lib ConfigWrapper around ManaModConfigModel and exposes its options as typed getter
 * and setter pairs grouped by feature. Keys holds the dotted option paths, and the private Option
 * fields resolve each path once through optionForKey. The public nested group objects forward
 * every read to Option.value() and every write to Option.set(). Instances come only from the two
 * createAndLoad factories, which construct the wrapper and then call load(). Field order matters:
 * keys is initialized before any Option field, and the Option fields rely on the superclass
 * constructor having already run.
 */
package de.brarelia.manamod.config;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;
import io.wispforest.owo.ui.core.Color;

import java.util.List;

import net.minecraft.class_3419;

/**
 * Extends ConfigWrapper typed on ManaModConfigModel, so the superclass owns the model and its
 * options, and this subclass only adds typed, named access on top of them.
 */
public class ManaModConfig extends ConfigWrapper<ManaModConfigModel> {

    /**
     * Declared first on purpose: Java runs instance field initializers in textual order, and every
     * Option field below dereferences keys. Moving this declaration lower would make those
     * initializers read null and throw NullPointerException during construction. It is public so
     * outside code can name the same keys.
     */
    public final Keys keys = new Keys();

    /**
     * Each Option field is resolved once, when the instance is built. These initializers run only
     * after super(...) returns in the constructor, so the superclass has already set itself up
     * from the model class before optionForKey looks an option up by key.
     */
    private final Option<Boolean> hud_enabled = optionForKey(keys.hud_enabled);
    /**
     * The enum type ManaModConfigModel.HudPosition is also used by taskTracker_position, but the
     * two fields are bound to different keys, so the two placements are stored separately.
     */
    private final Option<ManaModConfigModel.HudPosition> hud_position = optionForKey(keys.hud_position);
    private final Option<Integer> hud_offsetX = optionForKey(keys.hud_offsetX);
    private final Option<Integer> hud_offsetY = optionForKey(keys.hud_offsetY);
    /**
     * This class applies no range check to the alpha and scale ints, so whatever int is stored is
     * exactly what Hud.backgroundAlpha() and Hud.scale() return.
     */
    private final Option<Integer> hud_backgroundAlpha = optionForKey(keys.hud_backgroundAlpha);
    private final Option<Integer> hud_scale = optionForKey(keys.hud_scale);

    /**
     * Only the enabled flag is stored for the booster tracker; the wrapper keeps no other booster
     * state.
     */
    private final Option<Boolean> boosterTracker_enabled = optionForKey(keys.boosterTracker_enabled);
    /**
     * Typed on class_3419 as it stands; the Sound group hands this value back unchanged, so the
     * stored value is exactly what set() last received or what load() read.
     */
    private final Option<class_3419> sound_channel = optionForKey(keys.sound_channel);

    /**
     * The three trigger switches are independent booleans, and nothing here makes one depend on
     * another, so any combination can be stored, including all on or all off.
     */
    private final Option<Boolean> triggers_directMessageTrigger = optionForKey(keys.triggers_directMessageTrigger);
    private final Option<Boolean> triggers_mentionTrigger = optionForKey(keys.triggers_mentionTrigger);
    private final Option<Boolean> triggers_customTrigger = optionForKey(keys.triggers_customTrigger);
    /**
     * Custom keywords are held as a whole List<String>. The matching setter replaces the list by
     * passing a new one to set(), and this class treats an empty list as a valid stored value.
     */
    private final Option<List<String>> triggers_customKeywords = optionForKey(keys.triggers_customKeywords);

    /**
     * Each trigger kind has its own four-part sound block (id, volume, pitch, cooldown), keyed
     * under triggers.dmSound, triggers.mentionSound or triggers.customSound, so the three blocks
     * never share a value.
     */
    private final Option<String> triggers_dmSound_soundId = optionForKey(keys.triggers_dmSound_soundId);
    private final Option<Float> triggers_dmSound_volume = optionForKey(keys.triggers_dmSound_volume);
    private final Option<Float> triggers_dmSound_pitch = optionForKey(keys.triggers_dmSound_pitch);
    private final Option<Integer> triggers_dmSound_cooldownSeconds = optionForKey(keys.triggers_dmSound_cooldownSeconds);

    /**
     * Same four settings as the direct-message block but under the triggers.mentionSound path;
     * editing one block leaves the values of the others as they were.
     */
    private final Option<String> triggers_mentionSound_soundId = optionForKey(keys.triggers_mentionSound_soundId);
    private final Option<Float> triggers_mentionSound_volume = optionForKey(keys.triggers_mentionSound_volume);
    private final Option<Float> triggers_mentionSound_pitch = optionForKey(keys.triggers_mentionSound_pitch);
    private final Option<Integer> triggers_mentionSound_cooldownSeconds = optionForKey(keys.triggers_mentionSound_cooldownSeconds);

    /**
     * The custom block completes the set and is reached through the triggers.customSound path,
     * separate from the custom keywords list.
     */
    private final Option<String> triggers_customSound_soundId = optionForKey(keys.triggers_customSound_soundId);
    private final Option<Float> triggers_customSound_volume = optionForKey(keys.triggers_customSound_volume);
    private final Option<Float> triggers_customSound_pitch = optionForKey(keys.triggers_customSound_pitch);
    private final Option<Integer> triggers_customSound_cooldownSeconds = optionForKey(keys.triggers_customSound_cooldownSeconds);

    /**
     * A single boolean sits beside three separate title strings, one per trigger kind; the wrapper
     * keeps no per-kind title switch.
     */
    private final Option<Boolean> triggers_showTitleOnTrigger = optionForKey(keys.triggers_showTitleOnTrigger);
    private final Option<String> triggers_dmTitleText = optionForKey(keys.triggers_dmTitleText);
    private final Option<String> triggers_mentionTitleText = optionForKey(keys.triggers_mentionTitleText);
    private final Option<String> triggers_customTitleText = optionForKey(keys.triggers_customTitleText);

    /**
     * Drop alerts keep their own sound, volume, pitch and cooldown options instead of reusing a
     * trigger sound block, so they are stored and tuned independently.
     */
    private final Option<Boolean> dropAlerts_enabled = optionForKey(keys.dropAlerts_enabled);
    private final Option<String> dropAlerts_soundId = optionForKey(keys.dropAlerts_soundId);
    private final Option<Float> dropAlerts_volume = optionForKey(keys.dropAlerts_volume);
    private final Option<Float> dropAlerts_pitch = optionForKey(keys.dropAlerts_pitch);
    private final Option<Integer> dropAlerts_cooldownSeconds = optionForKey(keys.dropAlerts_cooldownSeconds);
    /**
     * Extra keywords are a separate list from triggers.customKeywords; the two are stored under
     * different keys and never merged here.
     */
    private final Option<List<String>> dropAlerts_extraKeywords = optionForKey(keys.dropAlerts_extraKeywords);
    private final Option<Boolean> dropAlerts_showTitleOnAlert = optionForKey(keys.dropAlerts_showTitleOnAlert);
    private final Option<String> dropAlerts_titleText = optionForKey(keys.dropAlerts_titleText);

    /**
     * The fishing alert has sound id, volume and pitch but, unlike drop alerts and the trigger
     * sound blocks, no cooldown option.
     */
    private final Option<Boolean> fishingAlert_enabled = optionForKey(keys.fishingAlert_enabled);
    /**
     * Message mode is one enum value; the wrapper stores whichever constant was set and does not
     * relate it to the enabled flag.
     */
    private final Option<ManaModConfigModel.FishingAlertMode> fishingAlert_messageMode = optionForKey(keys.fishingAlert_messageMode);
    private final Option<String> fishingAlert_soundId = optionForKey(keys.fishingAlert_soundId);
    private final Option<Float> fishingAlert_volume = optionForKey(keys.fishingAlert_volume);
    private final Option<Float> fishingAlert_pitch = optionForKey(keys.fishingAlert_pitch);

    /**
     * Fullbright is a single on/off option.
     */
    private final Option<Boolean> fullbright_enabled = optionForKey(keys.fullbright_enabled);

    /**
     * The task tracker repeats the six HUD placement options under its own taskTracker keys, then
     * adds four settings of its own.
     */
    private final Option<Boolean> taskTracker_enabled = optionForKey(keys.taskTracker_enabled);
    private final Option<ManaModConfigModel.HudPosition> taskTracker_position = optionForKey(keys.taskTracker_position);
    private final Option<Integer> taskTracker_offsetX = optionForKey(keys.taskTracker_offsetX);
    private final Option<Integer> taskTracker_offsetY = optionForKey(keys.taskTracker_offsetY);
    private final Option<Integer> taskTracker_backgroundAlpha = optionForKey(keys.taskTracker_backgroundAlpha);
    private final Option<Integer> taskTracker_scale = optionForKey(keys.taskTracker_scale);
    /**
     * Stored as a free-form String; the wrapper does not parse or validate it, so empty or unusual
     * text is returned exactly as stored.
     */
    private final Option<String> taskTracker_skyblockScoreboardMatch = optionForKey(keys.taskTracker_skyblockScoreboardMatch);
    private final Option<Boolean> taskTracker_showFishLocation = optionForKey(keys.taskTracker_showFishLocation);
    private final Option<Boolean> taskTracker_autoRefreshOnCompletion = optionForKey(keys.taskTracker_autoRefreshOnCompletion);
    /**
     * The delay is a separate int from the autoRefreshOnCompletion flag, and the wrapper stores
     * both whether the flag is on or off.
     */
    private final Option<Integer> taskTracker_autoRefreshDelaySeconds = optionForKey(keys.taskTracker_autoRefreshDelaySeconds);

    /**
     * One switch for player head lore.
     */
    private final Option<Boolean> playerHeadLore_enabled = optionForKey(keys.playerHeadLore_enabled);

    /**
     * Each chat category has its own boolean, so hiding one kind of message never changes the flag
     * for another.
     */
    private final Option<Boolean> cleanChat_hideJoinMessages = optionForKey(keys.cleanChat_hideJoinMessages);
    private final Option<Boolean> cleanChat_hideLeaveMessages = optionForKey(keys.cleanChat_hideLeaveMessages);
    private final Option<Boolean> cleanChat_hideWelcomeMessages = optionForKey(keys.cleanChat_hideWelcomeMessages);
    private final Option<Boolean> cleanChat_hideDeathMessages = optionForKey(keys.cleanChat_hideDeathMessages);
    private final Option<Boolean> cleanChat_hideBossDeathMessages = optionForKey(keys.cleanChat_hideBossDeathMessages);
    private final Option<Boolean> cleanChat_hideUnscrambleMessages = optionForKey(keys.cleanChat_hideUnscrambleMessages);
    private final Option<Boolean> cleanChat_hideLegendaryDropMessages = optionForKey(keys.cleanChat_hideLegendaryDropMessages);
    private final Option<Boolean> cleanChat_hideIslandJoinMessages = optionForKey(keys.cleanChat_hideIslandJoinMessages);

    /**
     * A plain int with no range applied here; EventDisplay.maxVisibleEvents() returns it unchanged
     * after unboxing.
     */
    private final Option<Integer> eventDisplay_maxVisibleEvents = optionForKey(keys.eventDisplay_maxVisibleEvents);
    /**
     * Uses the same ServerSelection enum as quiz_serverSelection but a different key, so the event
     * display and the quiz can hold different selections.
     */
    private final Option<ManaModConfigModel.ServerSelection> eventDisplay_serverSelection = optionForKey(keys.eventDisplay_serverSelection);
    /**
     * The five-minute and one-minute warnings are independent flags; either, both or neither may
     * be enabled.
     */
    private final Option<Boolean> eventDisplay_fiveMinuteWarningEnabled = optionForKey(keys.eventDisplay_fiveMinuteWarningEnabled);
    private final Option<Boolean> eventDisplay_oneMinuteWarningEnabled = optionForKey(keys.eventDisplay_oneMinuteWarningEnabled);
    /**
     * One boolean per event type, seventeen in all, each mirrored by a method in
     * EventDisplaySettings.
     */
    private final Option<Boolean> eventDisplay_manaPond = optionForKey(keys.eventDisplay_manaPond);
    private final Option<Boolean> eventDisplay_lastPlayerStanding = optionForKey(keys.eventDisplay_lastPlayerStanding);
    private final Option<Boolean> eventDisplay_islandWars = optionForKey(keys.eventDisplay_islandWars);
    private final Option<Boolean> eventDisplay_bossSpawn = optionForKey(keys.eventDisplay_bossSpawn);
    private final Option<Boolean> eventDisplay_goldenKnight = optionForKey(keys.eventDisplay_goldenKnight);
    private final Option<Boolean> eventDisplay_cursedWitch = optionForKey(keys.eventDisplay_cursedWitch);
    private final Option<Boolean> eventDisplay_desertGolem = optionForKey(keys.eventDisplay_desertGolem);
    private final Option<Boolean> eventDisplay_volcano = optionForKey(keys.eventDisplay_volcano);
    private final Option<Boolean> eventDisplay_frenzy = optionForKey(keys.eventDisplay_frenzy);
    private final Option<Boolean> eventDisplay_koth = optionForKey(keys.eventDisplay_koth);
    private final Option<Boolean> eventDisplay_captureTheFlag = optionForKey(keys.eventDisplay_captureTheFlag);
    private final Option<Boolean> eventDisplay_thePurge = optionForKey(keys.eventDisplay_thePurge);
    private final Option<Boolean> eventDisplay_teamDeathmatch = optionForKey(keys.eventDisplay_teamDeathmatch);
    private final Option<Boolean> eventDisplay_sumoKoth = optionForKey(keys.eventDisplay_sumoKoth);
    private final Option<Boolean> eventDisplay_survivalGames = optionForKey(keys.eventDisplay_survivalGames);
    private final Option<Boolean> eventDisplay_manaSweeper = optionForKey(keys.eventDisplay_manaSweeper);
    private final Option<Boolean> eventDisplay_ashenTitan = optionForKey(keys.eventDisplay_ashenTitan);
    /**
     * Colors are keyed under eventDisplay.eventColors, one level below the toggles, which is why
     * their Java names carry the extra eventColors_ segment.
     */
    private final Option<Color> eventDisplay_eventColors_manaPond = optionForKey(keys.eventDisplay_eventColors_manaPond);
    private final Option<Color> eventDisplay_eventColors_lastPlayerStanding = optionForKey(keys.eventDisplay_eventColors_lastPlayerStanding);
    private final Option<Color> eventDisplay_eventColors_islandWars = optionForKey(keys.eventDisplay_eventColors_islandWars);
    private final Option<Color> eventDisplay_eventColors_bossSpawn = optionForKey(keys.eventDisplay_eventColors_bossSpawn);
    private final Option<Color> eventDisplay_eventColors_goldenKnight = optionForKey(keys.eventDisplay_eventColors_goldenKnight);
    private final Option<Color> eventDisplay_eventColors_cursedWitch = optionForKey(keys.eventDisplay_eventColors_cursedWitch);
    private final Option<Color> eventDisplay_eventColors_desertGolem = optionForKey(keys.eventDisplay_eventColors_desertGolem);
    /**
     * One color option stands for two toggles, eventDisplay_volcano and eventDisplay_frenzy, so
     * there is no way to store a different color for each of those two events. The other eight
     * toggles, koth through ashenTitan, have no color option here.
     */
    private final Option<Color> eventDisplay_eventColors_volcanoAndFrenzy = optionForKey(keys.eventDisplay_eventColors_volcanoAndFrenzy);

    /**
     * The api options combine two top-level settings with three sub-groups (sva, patrons,
     * statsFooter) whose keys sit one level deeper, such as api.sva.tooltipEnabled.
     */
    private final Option<Boolean> api_onlyOnManaCube = optionForKey(keys.api_onlyOnManaCube);
    /**
     * The gamemode is free text; nothing here checks it against a set of known values.
     */
    private final Option<String> api_gamemode = optionForKey(keys.api_gamemode);
    private final Option<Boolean> api_sva_tooltipEnabled = optionForKey(keys.api_sva_tooltipEnabled);
    /**
     * Patron highlighting is chosen by an enum rather than a boolean, so it can hold any constant
     * of PatronHighlightMode.
     */
    private final Option<ManaModConfigModel.PatronHighlightMode> api_patrons_mode = optionForKey(keys.api_patrons_mode);
    private final Option<Boolean> api_statsFooter_enabled = optionForKey(keys.api_statsFooter_enabled);
    /**
     * Refresh interval in minutes as an int; this wrapper enforces no minimum, so zero or negative
     * values pass straight through.
     */
    private final Option<Integer> api_statsFooter_refreshMinutes = optionForKey(keys.api_statsFooter_refreshMinutes);

    /**
     * itemType is a String rather than an item reference, so any text is stored and returned as
     * is.
     */
    private final Option<Boolean> customHearts_enabled = optionForKey(keys.customHearts_enabled);
    private final Option<String> customHearts_itemType = optionForKey(keys.customHearts_itemType);

    /**
     * Item uses combine a flag, two enums (source and position) and an int offset, each under its
     * own key.
     */
    private final Option<Boolean> itemUses_enabled = optionForKey(keys.itemUses_enabled);
    private final Option<ManaModConfigModel.ItemUsesSource> itemUses_source = optionForKey(keys.itemUses_source);
    private final Option<ManaModConfigModel.ItemUsesPosition> itemUses_position = optionForKey(keys.itemUses_position);
    private final Option<Integer> itemUses_offset = optionForKey(keys.itemUses_offset);

    /**
     * Consumable cooldowns expose only an on/off switch.
     */
    private final Option<Boolean> consumableCooldowns_enabled = optionForKey(keys.consumableCooldowns_enabled);

    /**
     * The mob kill counter and the block break counter have the same three option shapes (flag,
     * window in minutes, color) but separate keys, so each counter is configured on its own.
     */
    private final Option<Boolean> mobKillCounter_enabled = optionForKey(keys.mobKillCounter_enabled);
    private final Option<Integer> mobKillCounter_windowMinutes = optionForKey(keys.mobKillCounter_windowMinutes);
    private final Option<Color> mobKillCounter_countColor = optionForKey(keys.mobKillCounter_countColor);

    private final Option<Boolean> blockBreakCounter_enabled = optionForKey(keys.blockBreakCounter_enabled);
    private final Option<Integer> blockBreakCounter_windowMinutes = optionForKey(keys.blockBreakCounter_windowMinutes);
    private final Option<Color> blockBreakCounter_countColor = optionForKey(keys.blockBreakCounter_countColor);

    /**
     * Two unrelated presence switches share the presence key prefix.
     */
    private final Option<Boolean> presence_highlightOthers = optionForKey(keys.presence_highlightOthers);
    private final Option<Boolean> presence_discordPresence = optionForKey(keys.presence_discordPresence);

    /**
     * Command shortcuts store their entries as a list of raw strings; this class imposes no format
     * on each entry.
     */
    private final Option<Boolean> commandShortcuts_enabled = optionForKey(keys.commandShortcuts_enabled);
    private final Option<List<String>> commandShortcuts_entries = optionForKey(keys.commandShortcuts_entries);

    /**
     * The quiz's only option is its server selection.
     */
    private final Option<ManaModConfigModel.ServerSelection> quiz_serverSelection = optionForKey(keys.quiz_serverSelection);

    /**
     * Private so that instances are made only through createAndLoad, which calls load() before the
     * wrapper is handed out.
     */
    private ManaModConfig() {
        super(ManaModConfigModel.class);
    }

    /**
     * Same as the no-argument constructor but forwards the BuilderConsumer to ConfigWrapper
     * unchanged; the field initializers still run after this super call returns.
     */
    private ManaModConfig(BuilderConsumer consumer) {
        super(ManaModConfigModel.class, consumer);
    }

    /**
     * Builds the wrapper and calls load() before returning, so callers never receive an instance
     * on which load() has not yet run.
     */
    public static ManaModConfig createAndLoad() {
        var wrapper = new ManaModConfig();
        // The accessors call value() on each read instead of keeping a copy, so they report
        // whatever the Option holds after this call rather than a snapshot taken during
        // construction.
        wrapper.load();
        return wrapper;
    }

    /**
     * Variant that lets the caller pass a BuilderConsumer through to the superclass; the load step
     * is identical to the no-argument factory.
     */
    public static ManaModConfig createAndLoad(BuilderConsumer consumer) {
        var wrapper = new ManaModConfig(consumer);
        wrapper.load();
        return wrapper;
    }

    /**
     * Each group object is created once per wrapper and held in a public final field, so callers
     * reach settings as config.hud.enabled() and can keep the group reference for as long as the
     * wrapper lives.
     */
    public final Hud hud = new Hud();
    /**
     * Non-static inner class: every instance is tied to its enclosing ManaModConfig and reads that
     * wrapper's private Option fields directly, so a Hud cannot exist without a wrapper.
     */
    public class Hud implements HudSettings {
        /**
         * Each getter calls value() on the matching Option at every call and unboxes the result;
         * nothing is cached inside the group object.
         */
        @Override public boolean enabled() { return hud_enabled.value(); }
        /**
         * Each setter boxes the primitive argument and hands it to set() on the same Option the
         * getter reads; a primitive parameter also means null can never be stored through these
         * setters.
         */
        @Override public void enabled(boolean value) { hud_enabled.set(value); }
        @Override public ManaModConfigModel.HudPosition position() { return hud_position.value(); }
        @Override public void position(ManaModConfigModel.HudPosition value) { hud_position.set(value); }
        /**
         * Example: offsetX(12) boxes 12 into an Integer and passes it to hud_offsetX.set;
         * offsetX() then calls hud_offsetX.value() and unboxes the result. A null held by the
         * Option would make this unboxing throw NullPointerException.
         */
        @Override public int offsetX() { return hud_offsetX.value(); }
        @Override public void offsetX(int value) { hud_offsetX.set(value); }
        @Override public int offsetY() { return hud_offsetY.value(); }
        @Override public void offsetY(int value) { hud_offsetY.set(value); }
        @Override public int backgroundAlpha() { return hud_backgroundAlpha.value(); }
        @Override public void backgroundAlpha(int value) { hud_backgroundAlpha.set(value); }
        @Override public int scale() { return hud_scale.value(); }
        @Override public void scale(int value) { hud_scale.set(value); }
    }

    /**
     * Group for the booster tracker, exposing only its enabled flag.
     */
    public final BoosterTracker boosterTracker = new BoosterTracker();
    public class BoosterTracker implements BoosterTrackerSettings {
        @Override public boolean enabled() { return boosterTracker_enabled.value(); }
        @Override public void enabled(boolean value) { boosterTracker_enabled.set(value); }
    }

    /**
     * The field is named sound while its interface is SoundChannelSettings; its one pair of
     * methods reads and writes the class_3419 value.
     */
    public final Sound sound = new Sound();
    public class Sound implements SoundChannelSettings {
        /**
         * Returns the object straight from the Option, with no conversion or default applied in
         * this method.
         */
        @Override public class_3419 channel() { return sound_channel.value(); }
        @Override public void channel(class_3419 value) { sound_channel.set(value); }
    }

    /**
     * Triggers combines its own flat settings with three nested sound groups, mirroring the
     * triggers.* and triggers.<kind>Sound.* key paths.
     */
    public final Triggers triggers = new Triggers();
    /**
     * TriggerSettings covers only the flat methods; the dmSound, mentionSound and customSound
     * fields are not part of the interface, so code holding only a TriggerSettings reference
     * cannot reach the sound blocks.
     */
    public class Triggers implements TriggerSettings {
        @Override public boolean directMessageTrigger() { return triggers_directMessageTrigger.value(); }
        @Override public void directMessageTrigger(boolean value) { triggers_directMessageTrigger.set(value); }
        @Override public boolean mentionTrigger() { return triggers_mentionTrigger.value(); }
        @Override public void mentionTrigger(boolean value) { triggers_mentionTrigger.set(value); }
        @Override public boolean customTrigger() { return triggers_customTrigger.value(); }
        @Override public void customTrigger(boolean value) { triggers_customTrigger.set(value); }
        /**
         * This method adds no copy of its own; whatever list Option.value() returns is handed to
         * the caller.
         */
        @Override public List<String> customKeywords() { return triggers_customKeywords.value(); }
        /**
         * Replaces the whole list in one set() call; to add a single keyword a caller has to build
         * a list holding the old entries plus the new one and pass that.
         */
        @Override public void customKeywords(List<String> value) { triggers_customKeywords.set(value); }

        /**
         * Created inside each Triggers instance, so reaching it takes two hops from the wrapper:
         * config.triggers.dmSound.
         */
        public final DmSound dmSound = new DmSound();
        /**
         * An inner class of an inner class; it can read the outermost wrapper's private Option
         * fields because Java lets nested classes access the enclosing class's private members.
         */
        public class DmSound implements TriggerSoundSettings {
            /**
             * Example trace: config.triggers.dmSound.soundId() reads triggers_dmSound_soundId,
             * which was resolved from the key path triggers.dmSound.soundId, the same path as the
             * object chain used to reach it.
             */
            @Override public String soundId() { return triggers_dmSound_soundId.value(); }
            @Override public void soundId(String value) { triggers_dmSound_soundId.set(value); }
            @Override public float volume() { return triggers_dmSound_volume.value(); }
            @Override public void volume(float value) { triggers_dmSound_volume.set(value); }
            @Override public float pitch() { return triggers_dmSound_pitch.value(); }
            @Override public void pitch(float value) { triggers_dmSound_pitch.set(value); }
            /**
             * The cooldown is a whole number of seconds stored as an int; no lower bound is
             * applied here.
             */
            @Override public int cooldownSeconds() { return triggers_dmSound_cooldownSeconds.value(); }
            @Override public void cooldownSeconds(int value) { triggers_dmSound_cooldownSeconds.set(value); }
        }

        /**
         * Same shape as dmSound, bound to the triggers.mentionSound options.
         */
        public final MentionSound mentionSound = new MentionSound();
        /**
         * Implements the same TriggerSoundSettings interface as DmSound and CustomSound, so code
         * written against that interface can handle any of the three blocks.
         */
        public class MentionSound implements TriggerSoundSettings {
            @Override public String soundId() { return triggers_mentionSound_soundId.value(); }
            @Override public void soundId(String value) { triggers_mentionSound_soundId.set(value); }
            @Override public float volume() { return triggers_mentionSound_volume.value(); }
            @Override public void volume(float value) { triggers_mentionSound_volume.set(value); }
            @Override public float pitch() { return triggers_mentionSound_pitch.value(); }
            @Override public void pitch(float value) { triggers_mentionSound_pitch.set(value); }
            @Override public int cooldownSeconds() { return triggers_mentionSound_cooldownSeconds.value(); }
            @Override public void cooldownSeconds(int value) { triggers_mentionSound_cooldownSeconds.set(value); }
        }

        /**
         * The third sound block, bound to the triggers.customSound options.
         */
        public final CustomSound customSound = new CustomSound();
        public class CustomSound implements TriggerSoundSettings {
            @Override public String soundId() { return triggers_customSound_soundId.value(); }
            @Override public void soundId(String value) { triggers_customSound_soundId.set(value); }
            @Override public float volume() { return triggers_customSound_volume.value(); }
            @Override public void volume(float value) { triggers_customSound_volume.set(value); }
            @Override public float pitch() { return triggers_customSound_pitch.value(); }
            @Override public void pitch(float value) { triggers_customSound_pitch.set(value); }
            @Override public int cooldownSeconds() { return triggers_customSound_cooldownSeconds.value(); }
            @Override public void cooldownSeconds(int value) { triggers_customSound_cooldownSeconds.set(value); }
        }

        /**
         * These title members come after the nested sound classes in source order, but that order
         * has no effect; they are ordinary members of Triggers and part of TriggerSettings.
         */
        @Override public boolean showTitleOnTrigger() { return triggers_showTitleOnTrigger.value(); }
        @Override public void showTitleOnTrigger(boolean value) { triggers_showTitleOnTrigger.set(value); }
        /**
         * Each title text getter returns its own String option; an empty string is returned as is,
         * with no fallback applied here.
         */
        @Override public String dmTitleText() { return triggers_dmTitleText.value(); }
        @Override public void dmTitleText(String value) { triggers_dmTitleText.set(value); }
        @Override public String mentionTitleText() { return triggers_mentionTitleText.value(); }
        @Override public void mentionTitleText(String value) { triggers_mentionTitleText.set(value); }
        @Override public String customTitleText() { return triggers_customTitleText.value(); }
        @Override public void customTitleText(String value) { triggers_customTitleText.set(value); }
    }

    /**
     * Drop alert group with sound, cooldown, keywords and title settings in one flat object.
     */
    public final DropAlerts dropAlerts = new DropAlerts();
    /**
     * DropAlertSettings declares soundId, volume, pitch and cooldownSeconds like
     * TriggerSoundSettings but does not extend it, so a DropAlerts object cannot be passed where a
     * TriggerSoundSettings is expected.
     */
    public class DropAlerts implements DropAlertSettings {
        @Override public boolean enabled() { return dropAlerts_enabled.value(); }
        @Override public void enabled(boolean value) { dropAlerts_enabled.set(value); }
        @Override public String soundId() { return dropAlerts_soundId.value(); }
        @Override public void soundId(String value) { dropAlerts_soundId.set(value); }
        @Override public float volume() { return dropAlerts_volume.value(); }
        @Override public void volume(float value) { dropAlerts_volume.set(value); }
        @Override public float pitch() { return dropAlerts_pitch.value(); }
        @Override public void pitch(float value) { dropAlerts_pitch.set(value); }
        @Override public int cooldownSeconds() { return dropAlerts_cooldownSeconds.value(); }
        @Override public void cooldownSeconds(int value) { dropAlerts_cooldownSeconds.set(value); }
        /**
         * As with the trigger keywords, this getter makes no copy in this method, and the setter
         * below replaces the list as a whole.
         */
        @Override public List<String> extraKeywords() { return dropAlerts_extraKeywords.value(); }
        @Override public void extraKeywords(List<String> value) { dropAlerts_extraKeywords.set(value); }
        @Override public boolean showTitleOnAlert() { return dropAlerts_showTitleOnAlert.value(); }
        @Override public void showTitleOnAlert(boolean value) { dropAlerts_showTitleOnAlert.set(value); }
        @Override public String titleText() { return dropAlerts_titleText.value(); }
        @Override public void titleText(String value) { dropAlerts_titleText.set(value); }
    }

    /**
     * Fishing alert group: enabled flag, message mode and sound settings, with no cooldown.
     */
    public final FishingAlert fishingAlert = new FishingAlert();
    /**
     * FishingAlertSettings has soundId, volume and pitch but no cooldownSeconds, so it matches
     * neither TriggerSoundSettings nor DropAlertSettings.
     */
    public class FishingAlert implements FishingAlertSettings {
        @Override public boolean enabled() { return fishingAlert_enabled.value(); }
        @Override public void enabled(boolean value) { fishingAlert_enabled.set(value); }
        @Override public ManaModConfigModel.FishingAlertMode messageMode() { return fishingAlert_messageMode.value(); }
        @Override public void messageMode(ManaModConfigModel.FishingAlertMode value) { fishingAlert_messageMode.set(value); }
        @Override public String soundId() { return fishingAlert_soundId.value(); }
        @Override public void soundId(String value) { fishingAlert_soundId.set(value); }
        @Override public float volume() { return fishingAlert_volume.value(); }
        @Override public void volume(float value) { fishingAlert_volume.set(value); }
        @Override public float pitch() { return fishingAlert_pitch.value(); }
        @Override public void pitch(float value) { fishingAlert_pitch.set(value); }
    }

    /**
     * Fullbright group with its single switch.
     */
    public final Fullbright fullbright = new Fullbright();
    public class Fullbright implements FullbrightSettings {
        @Override public boolean enabled() { return fullbright_enabled.value(); }
        @Override public void enabled(boolean value) { fullbright_enabled.set(value); }
    }

    /**
     * Task tracker group, reached as config.taskTracker.
     */
    public final TaskTracker taskTracker = new TaskTracker();
    /**
     * TaskTrackerSettings repeats the six HudSettings methods without extending HudSettings, so a
     * TaskTracker cannot be handed to code that expects a HudSettings even though it has the same
     * placement methods.
     */
    public class TaskTracker implements TaskTrackerSettings {
        @Override public boolean enabled() { return taskTracker_enabled.value(); }
        @Override public void enabled(boolean value) { taskTracker_enabled.set(value); }
        /**
         * Placement values here come from the taskTracker.* keys, not hud.*, so this panel's
         * stored position and offsets are separate from the main HUD's.
         */
        @Override public ManaModConfigModel.HudPosition position() { return taskTracker_position.value(); }
        @Override public void position(ManaModConfigModel.HudPosition value) { taskTracker_position.set(value); }
        @Override public int offsetX() { return taskTracker_offsetX.value(); }
        @Override public void offsetX(int value) { taskTracker_offsetX.set(value); }
        @Override public int offsetY() { return taskTracker_offsetY.value(); }
        @Override public void offsetY(int value) { taskTracker_offsetY.set(value); }
        @Override public int backgroundAlpha() { return taskTracker_backgroundAlpha.value(); }
        @Override public void backgroundAlpha(int value) { taskTracker_backgroundAlpha.set(value); }
        @Override public int scale() { return taskTracker_scale.value(); }
        @Override public void scale(int value) { taskTracker_scale.set(value); }
        /**
         * The match string is returned exactly as stored; this class does no matching with it.
         */
        @Override public String skyblockScoreboardMatch() { return taskTracker_skyblockScoreboardMatch.value(); }
        @Override public void skyblockScoreboardMatch(String value) { taskTracker_skyblockScoreboardMatch.set(value); }
        @Override public boolean showFishLocation() { return taskTracker_showFishLocation.value(); }
        @Override public void showFishLocation(boolean value) { taskTracker_showFishLocation.set(value); }
        @Override public boolean autoRefreshOnCompletion() { return taskTracker_autoRefreshOnCompletion.value(); }
        @Override public void autoRefreshOnCompletion(boolean value) { taskTracker_autoRefreshOnCompletion.set(value); }
        /**
         * Example: autoRefreshDelaySeconds(3) stores 3, and the getter returns 3 whether
         * autoRefreshOnCompletion() is true or false, since the two are read independently.
         */
        @Override public int autoRefreshDelaySeconds() { return taskTracker_autoRefreshDelaySeconds.value(); }
        @Override public void autoRefreshDelaySeconds(int value) { taskTracker_autoRefreshDelaySeconds.set(value); }
    }

    /**
     * Player head lore group with one switch.
     */
    public final PlayerHeadLore playerHeadLore = new PlayerHeadLore();
    public class PlayerHeadLore implements PlayerHeadLoreSettings {
        @Override public boolean enabled() { return playerHeadLore_enabled.value(); }
        @Override public void enabled(boolean value) { playerHeadLore_enabled.set(value); }
    }

    /**
     * Chat filter group, one boolean per message category.
     */
    public final CleanChat cleanChat = new CleanChat();
    /**
     * Each getter and setter pair touches exactly one cleanChat option, so toggling
     * hideDeathMessages does not touch hideBossDeathMessages despite the similar names.
     */
    public class CleanChat implements CleanChatSettings {
        @Override public boolean hideJoinMessages() { return cleanChat_hideJoinMessages.value(); }
        @Override public void hideJoinMessages(boolean value) { cleanChat_hideJoinMessages.set(value); }
        @Override public boolean hideLeaveMessages() { return cleanChat_hideLeaveMessages.value(); }
        @Override public void hideLeaveMessages(boolean value) { cleanChat_hideLeaveMessages.set(value); }
        @Override public boolean hideWelcomeMessages() { return cleanChat_hideWelcomeMessages.value(); }
        @Override public void hideWelcomeMessages(boolean value) { cleanChat_hideWelcomeMessages.set(value); }
        @Override public boolean hideDeathMessages() { return cleanChat_hideDeathMessages.value(); }
        @Override public void hideDeathMessages(boolean value) { cleanChat_hideDeathMessages.set(value); }
        @Override public boolean hideBossDeathMessages() { return cleanChat_hideBossDeathMessages.value(); }
        @Override public void hideBossDeathMessages(boolean value) { cleanChat_hideBossDeathMessages.set(value); }
        @Override public boolean hideUnscrambleMessages() { return cleanChat_hideUnscrambleMessages.value(); }
        @Override public void hideUnscrambleMessages(boolean value) { cleanChat_hideUnscrambleMessages.set(value); }
        @Override public boolean hideLegendaryDropMessages() { return cleanChat_hideLegendaryDropMessages.value(); }
        @Override public void hideLegendaryDropMessages(boolean value) { cleanChat_hideLegendaryDropMessages.set(value); }
        @Override public boolean hideIslandJoinMessages() { return cleanChat_hideIslandJoinMessages.value(); }
        @Override public void hideIslandJoinMessages(boolean value) { cleanChat_hideIslandJoinMessages.set(value); }
    }

    /**
     * Created once per wrapper like the other groups; its nested eventColors object is created
     * when this EventDisplay instance is built.
     */
    public final EventDisplay eventDisplay = new EventDisplay();
    /**
     * Holds the seventeen per-event toggles plus the shared list settings. The colors live one level
     * deeper, in eventColors.
     */
    public class EventDisplay implements EventDisplaySettings {
        /**
         * The first four pairs are display-wide settings; the per-event toggles follow.
         */
        @Override public int maxVisibleEvents() { return eventDisplay_maxVisibleEvents.value(); }
        @Override public void maxVisibleEvents(int value) { eventDisplay_maxVisibleEvents.set(value); }
        /**
         * Same enum as Quiz.serverSelection() but a different backing option, so setting one never
         * changes the other.
         */
        @Override public ManaModConfigModel.ServerSelection serverSelection() { return eventDisplay_serverSelection.value(); }
        @Override public void serverSelection(ManaModConfigModel.ServerSelection value) { eventDisplay_serverSelection.set(value); }
        @Override public boolean fiveMinuteWarningEnabled() { return eventDisplay_fiveMinuteWarningEnabled.value(); }
        @Override public void fiveMinuteWarningEnabled(boolean value) { eventDisplay_fiveMinuteWarningEnabled.set(value); }
        @Override public boolean oneMinuteWarningEnabled() { return eventDisplay_oneMinuteWarningEnabled.value(); }
        @Override public void oneMinuteWarningEnabled(boolean value) { eventDisplay_oneMinuteWarningEnabled.set(value); }
        /**
         * Each per-event getter answers for one event type only; volcano() and frenzy() are
         * separate toggles here even though they share a single color in EventColors.
         */
        @Override public boolean manaPond() { return eventDisplay_manaPond.value(); }
        @Override public void manaPond(boolean value) { eventDisplay_manaPond.set(value); }
        @Override public boolean lastPlayerStanding() { return eventDisplay_lastPlayerStanding.value(); }
        @Override public void lastPlayerStanding(boolean value) { eventDisplay_lastPlayerStanding.set(value); }
        @Override public boolean islandWars() { return eventDisplay_islandWars.value(); }
        @Override public void islandWars(boolean value) { eventDisplay_islandWars.set(value); }
        @Override public boolean bossSpawn() { return eventDisplay_bossSpawn.value(); }
        @Override public void bossSpawn(boolean value) { eventDisplay_bossSpawn.set(value); }
        @Override public boolean goldenKnight() { return eventDisplay_goldenKnight.value(); }
        @Override public void goldenKnight(boolean value) { eventDisplay_goldenKnight.set(value); }
        @Override public boolean cursedWitch() { return eventDisplay_cursedWitch.value(); }
        @Override public void cursedWitch(boolean value) { eventDisplay_cursedWitch.set(value); }
        @Override public boolean desertGolem() { return eventDisplay_desertGolem.value(); }
        @Override public void desertGolem(boolean value) { eventDisplay_desertGolem.set(value); }
        @Override public boolean volcano() { return eventDisplay_volcano.value(); }
        @Override public void volcano(boolean value) { eventDisplay_volcano.set(value); }
        @Override public boolean frenzy() { return eventDisplay_frenzy.value(); }
        @Override public void frenzy(boolean value) { eventDisplay_frenzy.set(value); }
        @Override public boolean koth() { return eventDisplay_koth.value(); }
        @Override public void koth(boolean value) { eventDisplay_koth.set(value); }
        @Override public boolean captureTheFlag() { return eventDisplay_captureTheFlag.value(); }
        @Override public void captureTheFlag(boolean value) { eventDisplay_captureTheFlag.set(value); }
        @Override public boolean thePurge() { return eventDisplay_thePurge.value(); }
        @Override public void thePurge(boolean value) { eventDisplay_thePurge.set(value); }
        @Override public boolean teamDeathmatch() { return eventDisplay_teamDeathmatch.value(); }
        @Override public void teamDeathmatch(boolean value) { eventDisplay_teamDeathmatch.set(value); }
        @Override public boolean sumoKoth() { return eventDisplay_sumoKoth.value(); }
        @Override public void sumoKoth(boolean value) { eventDisplay_sumoKoth.set(value); }
        @Override public boolean survivalGames() { return eventDisplay_survivalGames.value(); }
        @Override public void survivalGames(boolean value) { eventDisplay_survivalGames.set(value); }
        @Override public boolean manaSweeper() { return eventDisplay_manaSweeper.value(); }
        @Override public void manaSweeper(boolean value) { eventDisplay_manaSweeper.set(value); }
        @Override public boolean ashenTitan() { return eventDisplay_ashenTitan.value(); }
        @Override public void ashenTitan(boolean value) { eventDisplay_ashenTitan.set(value); }

        /**
         * Nested inside EventDisplay, so colors are reached as config.eventDisplay.eventColors,
         * matching the eventDisplay.eventColors.* key paths.
         */
        public final EventColors eventColors = new EventColors();
        /**
         * EventColorSettings methods share names with toggle methods in EventDisplaySettings, such
         * as manaPond and bossSpawn, but return and take Color instead of boolean; the two
         * interfaces are unrelated types.
         */
        public class EventColors implements EventColorSettings {
            @Override public Color manaPond() { return eventDisplay_eventColors_manaPond.value(); }
            @Override public void manaPond(Color value) { eventDisplay_eventColors_manaPond.set(value); }
            @Override public Color lastPlayerStanding() { return eventDisplay_eventColors_lastPlayerStanding.value(); }
            @Override public void lastPlayerStanding(Color value) { eventDisplay_eventColors_lastPlayerStanding.set(value); }
            @Override public Color islandWars() { return eventDisplay_eventColors_islandWars.value(); }
            @Override public void islandWars(Color value) { eventDisplay_eventColors_islandWars.set(value); }
            @Override public Color bossSpawn() { return eventDisplay_eventColors_bossSpawn.value(); }
            @Override public void bossSpawn(Color value) { eventDisplay_eventColors_bossSpawn.set(value); }
            @Override public Color goldenKnight() { return eventDisplay_eventColors_goldenKnight.value(); }
            @Override public void goldenKnight(Color value) { eventDisplay_eventColors_goldenKnight.set(value); }
            @Override public Color cursedWitch() { return eventDisplay_eventColors_cursedWitch.value(); }
            @Override public void cursedWitch(Color value) { eventDisplay_eventColors_cursedWitch.set(value); }
            @Override public Color desertGolem() { return eventDisplay_eventColors_desertGolem.value(); }
            @Override public void desertGolem(Color value) { eventDisplay_eventColors_desertGolem.set(value); }
            /**
             * Single getter and setter for the shared volcano and frenzy color; there are no
             * separate volcano or frenzy color methods.
             */
            @Override public Color volcanoAndFrenzy() { return eventDisplay_eventColors_volcanoAndFrenzy.value(); }
            @Override public void volcanoAndFrenzy(Color value) { eventDisplay_eventColors_volcanoAndFrenzy.set(value); }
        }
    }

    /**
     * Api group, holding two flat settings plus three nested sub-groups.
     */
    public final Api api = new Api();
    /**
     * ApiSettings declares only onlyOnManaCube and gamemode; the sva, patrons and statsFooter
     * objects are reached through public fields, not through the interface.
     */
    public class Api implements ApiSettings {
        @Override public boolean onlyOnManaCube() { return api_onlyOnManaCube.value(); }
        @Override public void onlyOnManaCube(boolean value) { api_onlyOnManaCube.set(value); }
        @Override public String gamemode() { return api_gamemode.value(); }
        @Override public void gamemode(String value) { api_gamemode.set(value); }

        /**
         * Sub-group for the api.sva.tooltipEnabled option, reached as config.api.sva.
         */
        public final Sva sva = new Sva();
        public class Sva implements SvaSettings {
            @Override public boolean tooltipEnabled() { return api_sva_tooltipEnabled.value(); }
            @Override public void tooltipEnabled(boolean value) { api_sva_tooltipEnabled.set(value); }
        }

        /**
         * Sub-group holding the patron highlight mode enum, keyed api.patrons.mode.
         */
        public final Patrons patrons = new Patrons();
        public class Patrons implements PatronSettings {
            @Override public ManaModConfigModel.PatronHighlightMode mode() { return api_patrons_mode.value(); }
            @Override public void mode(ManaModConfigModel.PatronHighlightMode value) { api_patrons_mode.set(value); }
        }

        /**
         * Sub-group for the stats footer switch and its refresh interval.
         */
        public final StatsFooter statsFooter = new StatsFooter();
        public class StatsFooter implements StatsFooterSettings {
            @Override public boolean enabled() { return api_statsFooter_enabled.value(); }
            @Override public void enabled(boolean value) { api_statsFooter_enabled.set(value); }
            /**
             * Example: refreshMinutes(10) stores 10 under api.statsFooter.refreshMinutes, and this
             * getter returns that raw int with no unit conversion.
             */
            @Override public int refreshMinutes() { return api_statsFooter_refreshMinutes.value(); }
            @Override public void refreshMinutes(int value) { api_statsFooter_refreshMinutes.set(value); }
        }
    }

    /**
     * Custom hearts group: a switch plus the item type string.
     */
    public final CustomHearts customHearts = new CustomHearts();
    public class CustomHearts implements CustomHeartsSettings {
        @Override public boolean enabled() { return customHearts_enabled.value(); }
        @Override public void enabled(boolean value) { customHearts_enabled.set(value); }
        /**
         * The item type string is not resolved or checked here; any string, including an empty
         * one, round-trips unchanged.
         */
        @Override public String itemType() { return customHearts_itemType.value(); }
        @Override public void itemType(String value) { customHearts_itemType.set(value); }
    }

    /**
     * Item uses group, combining a switch, a source enum, a position enum and an int offset.
     */
    public final ItemUses itemUses = new ItemUses();
    public class ItemUses implements ItemUsesSettings {
        @Override public boolean enabled() { return itemUses_enabled.value(); }
        @Override public void enabled(boolean value) { itemUses_enabled.set(value); }
        @Override public ManaModConfigModel.ItemUsesSource source() { return itemUses_source.value(); }
        @Override public void source(ManaModConfigModel.ItemUsesSource value) { itemUses_source.set(value); }
        @Override public ManaModConfigModel.ItemUsesPosition position() { return itemUses_position.value(); }
        @Override public void position(ManaModConfigModel.ItemUsesPosition value) { itemUses_position.set(value); }
        /**
         * The offset is stored separately from position(), so changing the position constant
         * leaves the offset value as it was.
         */
        @Override public int offset() { return itemUses_offset.value(); }
        @Override public void offset(int value) { itemUses_offset.set(value); }
    }

    /**
     * Consumable cooldown group with only its switch.
     */
    public final ConsumableCooldowns consumableCooldowns = new ConsumableCooldowns();
    public class ConsumableCooldowns implements ConsumableCooldownSettings {
        @Override public boolean enabled() { return consumableCooldowns_enabled.value(); }
        @Override public void enabled(boolean value) { consumableCooldowns_enabled.set(value); }
    }

    /**
     * Mob kill counter group: switch, window length in minutes and the color for the count.
     */
    public final MobKillCounter mobKillCounter = new MobKillCounter();
    public class MobKillCounter implements MobKillCounterSettings {
        @Override public boolean enabled() { return mobKillCounter_enabled.value(); }
        @Override public void enabled(boolean value) { mobKillCounter_enabled.set(value); }
        /**
         * The window is an int number of minutes with no bounds applied here; zero or a negative
         * number is stored and returned unchanged.
         */
        @Override public int windowMinutes() { return mobKillCounter_windowMinutes.value(); }
        @Override public void windowMinutes(int value) { mobKillCounter_windowMinutes.set(value); }
        @Override public Color countColor() { return mobKillCounter_countColor.value(); }
        @Override public void countColor(Color value) { mobKillCounter_countColor.set(value); }
    }

    /**
     * Block break counter group with the same three settings as MobKillCounter but its own keys.
     */
    public final BlockBreakCounter blockBreakCounter = new BlockBreakCounter();
    /**
     * BlockBreakCounterSettings and MobKillCounterSettings declare the same methods yet are
     * separate interfaces, so one counter's object is not accepted where the other's type is
     * required.
     */
    public class BlockBreakCounter implements BlockBreakCounterSettings {
        @Override public boolean enabled() { return blockBreakCounter_enabled.value(); }
        @Override public void enabled(boolean value) { blockBreakCounter_enabled.set(value); }
        @Override public int windowMinutes() { return blockBreakCounter_windowMinutes.value(); }
        @Override public void windowMinutes(int value) { blockBreakCounter_windowMinutes.set(value); }
        @Override public Color countColor() { return blockBreakCounter_countColor.value(); }
        @Override public void countColor(Color value) { blockBreakCounter_countColor.set(value); }
    }

    /**
     * Presence group with two independent switches.
     */
    public final Presence presence = new Presence();
    public class Presence implements PresenceSettings {
        @Override public boolean highlightOthers() { return presence_highlightOthers.value(); }
        @Override public void highlightOthers(boolean value) { presence_highlightOthers.set(value); }
        @Override public boolean discordPresence() { return presence_discordPresence.value(); }
        @Override public void discordPresence(boolean value) { presence_discordPresence.set(value); }
    }

    /**
     * Command shortcut group: a switch and the raw list of entries.
     */
    public final CommandShortcuts commandShortcuts = new CommandShortcuts();
    public class CommandShortcuts implements CommandShortcutSettings {
        @Override public boolean enabled() { return commandShortcuts_enabled.value(); }
        @Override public void enabled(boolean value) { commandShortcuts_enabled.set(value); }
        /**
         * Returns the stored list without parsing it; the setter replaces the list as a whole.
         */
        @Override public List<String> entries() { return commandShortcuts_entries.value(); }
        @Override public void entries(List<String> value) { commandShortcuts_entries.set(value); }
    }

    /**
     * Quiz group, holding only its server selection.
     */
    public final Quiz quiz = new Quiz();
    public class Quiz implements QuizSettings {
        @Override public ManaModConfigModel.ServerSelection serverSelection() { return quiz_serverSelection.value(); }
        @Override public void serverSelection(ManaModConfigModel.ServerSelection value) { quiz_serverSelection.set(value); }
    }

    /**
     * The interfaces below give each group a type that other code can depend on without naming the
     * concrete inner classes; each pairs a getter and a setter of the same name, told apart only
     * by their parameters.
     */
    public interface HudSettings {
        boolean enabled();
        void enabled(boolean value);
        ManaModConfigModel.HudPosition position();
        void position(ManaModConfigModel.HudPosition value);
        int offsetX();
        void offsetX(int value);
        int offsetY();
        void offsetY(int value);
        int backgroundAlpha();
        void backgroundAlpha(int value);
        int scale();
        void scale(int value);
    }

    /**
     * Shape used only by BoosterTracker: one switch.
     */
    public interface BoosterTrackerSettings {
        boolean enabled();
        void enabled(boolean value);
    }

    /**
     * Channel getter and setter typed on class_3419.
     */
    public interface SoundChannelSettings {
        class_3419 channel();
        void channel(class_3419 value);
    }

    /**
     * Flat trigger settings only; the three sound blocks use TriggerSoundSettings instead.
     */
    public interface TriggerSettings {
        boolean directMessageTrigger();
        void directMessageTrigger(boolean value);
        boolean mentionTrigger();
        void mentionTrigger(boolean value);
        boolean customTrigger();
        void customTrigger(boolean value);
        List<String> customKeywords();
        void customKeywords(List<String> value);
        boolean showTitleOnTrigger();
        void showTitleOnTrigger(boolean value);
        String dmTitleText();
        void dmTitleText(String value);
        String mentionTitleText();
        void mentionTitleText(String value);
        String customTitleText();
        void customTitleText(String value);
    }

    /**
     * Implemented by DmSound, MentionSound and CustomSound, the only interface here with more than
     * one implementing class.
     */
    public interface TriggerSoundSettings {
        String soundId();
        void soundId(String value);
        float volume();
        void volume(float value);
        float pitch();
        void pitch(float value);
        int cooldownSeconds();
        void cooldownSeconds(int value);
    }

    /**
     * Declares the drop alert settings as its own flat list rather than building on
     * TriggerSoundSettings.
     */
    public interface DropAlertSettings {
        boolean enabled();
        void enabled(boolean value);
        String soundId();
        void soundId(String value);
        float volume();
        void volume(float value);
        float pitch();
        void pitch(float value);
        int cooldownSeconds();
        void cooldownSeconds(int value);
        List<String> extraKeywords();
        void extraKeywords(List<String> value);
        boolean showTitleOnAlert();
        void showTitleOnAlert(boolean value);
        String titleText();
        void titleText(String value);
    }

    /**
     * Fishing alert shape: switch, message mode enum and three sound settings.
     */
    public interface FishingAlertSettings {
        boolean enabled();
        void enabled(boolean value);
        ManaModConfigModel.FishingAlertMode messageMode();
        void messageMode(ManaModConfigModel.FishingAlertMode value);
        String soundId();
        void soundId(String value);
        float volume();
        void volume(float value);
        float pitch();
        void pitch(float value);
    }

    /**
     * One switch for fullbright.
     */
    public interface FullbrightSettings {
        boolean enabled();
        void enabled(boolean value);
    }

    /**
     * Contains the HudSettings placement methods plus four task tracker settings, declared again
     * here rather than inherited.
     */
    public interface TaskTrackerSettings {
        boolean enabled();
        void enabled(boolean value);
        ManaModConfigModel.HudPosition position();
        void position(ManaModConfigModel.HudPosition value);
        int offsetX();
        void offsetX(int value);
        int offsetY();
        void offsetY(int value);
        int backgroundAlpha();
        void backgroundAlpha(int value);
        int scale();
        void scale(int value);
        String skyblockScoreboardMatch();
        void skyblockScoreboardMatch(String value);
        boolean showFishLocation();
        void showFishLocation(boolean value);
        boolean autoRefreshOnCompletion();
        void autoRefreshOnCompletion(boolean value);
        int autoRefreshDelaySeconds();
        void autoRefreshDelaySeconds(int value);
    }

    /**
     * One switch for player head lore.
     */
    public interface PlayerHeadLoreSettings {
        boolean enabled();
        void enabled(boolean value);
    }

    /**
     * Eight hide flags, one per chat category, each with a getter and a setter.
     */
    public interface CleanChatSettings {
        boolean hideJoinMessages();
        void hideJoinMessages(boolean value);
        boolean hideLeaveMessages();
        void hideLeaveMessages(boolean value);
        boolean hideWelcomeMessages();
        void hideWelcomeMessages(boolean value);
        boolean hideDeathMessages();
        void hideDeathMessages(boolean value);
        boolean hideBossDeathMessages();
        void hideBossDeathMessages(boolean value);
        boolean hideUnscrambleMessages();
        void hideUnscrambleMessages(boolean value);
        boolean hideLegendaryDropMessages();
        void hideLegendaryDropMessages(boolean value);
        boolean hideIslandJoinMessages();
        void hideIslandJoinMessages(boolean value);
    }

    /**
     * Four display-wide settings followed by one boolean pair per event type.
     */
    public interface EventDisplaySettings {
        int maxVisibleEvents();
        void maxVisibleEvents(int value);
        ManaModConfigModel.ServerSelection serverSelection();
        void serverSelection(ManaModConfigModel.ServerSelection value);
        boolean fiveMinuteWarningEnabled();
        void fiveMinuteWarningEnabled(boolean value);
        boolean oneMinuteWarningEnabled();
        void oneMinuteWarningEnabled(boolean value);
        boolean manaPond();
        void manaPond(boolean value);
        boolean lastPlayerStanding();
        void lastPlayerStanding(boolean value);
        boolean islandWars();
        void islandWars(boolean value);
        boolean bossSpawn();
        void bossSpawn(boolean value);
        boolean goldenKnight();
        void goldenKnight(boolean value);
        boolean cursedWitch();
        void cursedWitch(boolean value);
        boolean desertGolem();
        void desertGolem(boolean value);
        boolean volcano();
        void volcano(boolean value);
        boolean frenzy();
        void frenzy(boolean value);
        boolean koth();
        void koth(boolean value);
        boolean captureTheFlag();
        void captureTheFlag(boolean value);
        boolean thePurge();
        void thePurge(boolean value);
        boolean teamDeathmatch();
        void teamDeathmatch(boolean value);
        boolean sumoKoth();
        void sumoKoth(boolean value);
        boolean survivalGames();
        void survivalGames(boolean value);
        boolean manaSweeper();
        void manaSweeper(boolean value);
        boolean ashenTitan();
        void ashenTitan(boolean value);
    }

    /**
     * Color pairs for seven single events plus one combined volcano and frenzy entry.
     */
    public interface EventColorSettings {
        Color manaPond();
        void manaPond(Color value);
        Color lastPlayerStanding();
        void lastPlayerStanding(Color value);
        Color islandWars();
        void islandWars(Color value);
        Color bossSpawn();
        void bossSpawn(Color value);
        Color goldenKnight();
        void goldenKnight(Color value);
        Color cursedWitch();
        void cursedWitch(Color value);
        Color desertGolem();
        void desertGolem(Color value);
        Color volcanoAndFrenzy();
        void volcanoAndFrenzy(Color value);
    }

    /**
     * Flat api settings only; the nested api sub-groups each have their own interface.
     */
    public interface ApiSettings {
        boolean onlyOnManaCube();
        void onlyOnManaCube(boolean value);
        String gamemode();
        void gamemode(String value);
    }

    /**
     * Tooltip switch for the sva sub-group.
     */
    public interface SvaSettings {
        boolean tooltipEnabled();
        void tooltipEnabled(boolean value);
    }

    /**
     * Patron highlight mode getter and setter.
     */
    public interface PatronSettings {
        ManaModConfigModel.PatronHighlightMode mode();
        void mode(ManaModConfigModel.PatronHighlightMode value);
    }

    /**
     * Stats footer switch and refresh interval in minutes.
     */
    public interface StatsFooterSettings {
        boolean enabled();
        void enabled(boolean value);
        int refreshMinutes();
        void refreshMinutes(int value);
    }

    /**
     * Custom hearts switch and item type string.
     */
    public interface CustomHeartsSettings {
        boolean enabled();
        void enabled(boolean value);
        String itemType();
        void itemType(String value);
    }

    /**
     * Item uses switch, source, position and offset.
     */
    public interface ItemUsesSettings {
        boolean enabled();
        void enabled(boolean value);
        ManaModConfigModel.ItemUsesSource source();
        void source(ManaModConfigModel.ItemUsesSource value);
        ManaModConfigModel.ItemUsesPosition position();
        void position(ManaModConfigModel.ItemUsesPosition value);
        int offset();
        void offset(int value);
    }

    /**
     * One switch for consumable cooldowns.
     */
    public interface ConsumableCooldownSettings {
        boolean enabled();
        void enabled(boolean value);
    }

    /**
     * Counter shape: switch, window in minutes and count color.
     */
    public interface MobKillCounterSettings {
        boolean enabled();
        void enabled(boolean value);
        int windowMinutes();
        void windowMinutes(int value);
        Color countColor();
        void countColor(Color value);
    }

    /**
     * Same method set as MobKillCounterSettings, declared separately.
     */
    public interface BlockBreakCounterSettings {
        boolean enabled();
        void enabled(boolean value);
        int windowMinutes();
        void windowMinutes(int value);
        Color countColor();
        void countColor(Color value);
    }

    /**
     * Two presence switches.
     */
    public interface PresenceSettings {
        boolean highlightOthers();
        void highlightOthers(boolean value);
        boolean discordPresence();
        void discordPresence(boolean value);
    }

    /**
     * Command shortcut switch and entry list.
     */
    public interface CommandShortcutSettings {
        boolean enabled();
        void enabled(boolean value);
        List<String> entries();
        void entries(List<String> value);
    }

    /**
     * Quiz server selection getter and setter, using the same enum type as
     * EventDisplaySettings.serverSelection().
     */
    public interface QuizSettings {
        ManaModConfigModel.ServerSelection serverSelection();
        void serverSelection(ManaModConfigModel.ServerSelection value);
    }

    /**
     * Static nested class, so a Keys instance needs no wrapper. Each string is a dotted path
     * through ManaModConfigModel that optionForKey resolves to one option, and the Java field name
     * is that path with dots replaced by underscores.
     */
    public static class Keys {
        /**
         * A key string must follow the model's field nesting exactly, since lookup is by this
         * path; renaming a model field without updating the matching string here leaves the two
         * out of step.
         */
        public final Option.Key hud_enabled = new Option.Key("hud.enabled");
        public final Option.Key hud_position = new Option.Key("hud.position");
        public final Option.Key hud_offsetX = new Option.Key("hud.offsetX");
        public final Option.Key hud_offsetY = new Option.Key("hud.offsetY");
        public final Option.Key hud_backgroundAlpha = new Option.Key("hud.backgroundAlpha");
        public final Option.Key hud_scale = new Option.Key("hud.scale");

        public final Option.Key boosterTracker_enabled = new Option.Key("boosterTracker.enabled");

        /**
         * Single-segment group: the sound channel sits directly under sound.
         */
        public final Option.Key sound_channel = new Option.Key("sound.channel");

        public final Option.Key triggers_directMessageTrigger = new Option.Key("triggers.directMessageTrigger");
        public final Option.Key triggers_mentionTrigger = new Option.Key("triggers.mentionTrigger");
        public final Option.Key triggers_customTrigger = new Option.Key("triggers.customTrigger");
        public final Option.Key triggers_customKeywords = new Option.Key("triggers.customKeywords");
        /**
         * Three-segment paths such as triggers.dmSound.soundId name a field inside a nested object
         * of the model, matching config.triggers.dmSound in the wrapper.
         */
        public final Option.Key triggers_dmSound_soundId = new Option.Key("triggers.dmSound.soundId");
        public final Option.Key triggers_dmSound_volume = new Option.Key("triggers.dmSound.volume");
        public final Option.Key triggers_dmSound_pitch = new Option.Key("triggers.dmSound.pitch");
        public final Option.Key triggers_dmSound_cooldownSeconds = new Option.Key("triggers.dmSound.cooldownSeconds");
        public final Option.Key triggers_mentionSound_soundId = new Option.Key("triggers.mentionSound.soundId");
        public final Option.Key triggers_mentionSound_volume = new Option.Key("triggers.mentionSound.volume");
        public final Option.Key triggers_mentionSound_pitch = new Option.Key("triggers.mentionSound.pitch");
        public final Option.Key triggers_mentionSound_cooldownSeconds = new Option.Key("triggers.mentionSound.cooldownSeconds");
        public final Option.Key triggers_customSound_soundId = new Option.Key("triggers.customSound.soundId");
        public final Option.Key triggers_customSound_volume = new Option.Key("triggers.customSound.volume");
        public final Option.Key triggers_customSound_pitch = new Option.Key("triggers.customSound.pitch");
        public final Option.Key triggers_customSound_cooldownSeconds = new Option.Key("triggers.customSound.cooldownSeconds");
        public final Option.Key triggers_showTitleOnTrigger = new Option.Key("triggers.showTitleOnTrigger");
        public final Option.Key triggers_dmTitleText = new Option.Key("triggers.dmTitleText");
        public final Option.Key triggers_mentionTitleText = new Option.Key("triggers.mentionTitleText");
        public final Option.Key triggers_customTitleText = new Option.Key("triggers.customTitleText");

        public final Option.Key dropAlerts_enabled = new Option.Key("dropAlerts.enabled");
        public final Option.Key dropAlerts_soundId = new Option.Key("dropAlerts.soundId");
        public final Option.Key dropAlerts_volume = new Option.Key("dropAlerts.volume");
        public final Option.Key dropAlerts_pitch = new Option.Key("dropAlerts.pitch");
        public final Option.Key dropAlerts_cooldownSeconds = new Option.Key("dropAlerts.cooldownSeconds");
        public final Option.Key dropAlerts_extraKeywords = new Option.Key("dropAlerts.extraKeywords");
        public final Option.Key dropAlerts_showTitleOnAlert = new Option.Key("dropAlerts.showTitleOnAlert");
        public final Option.Key dropAlerts_titleText = new Option.Key("dropAlerts.titleText");

        public final Option.Key fishingAlert_enabled = new Option.Key("fishingAlert.enabled");
        public final Option.Key fishingAlert_messageMode = new Option.Key("fishingAlert.messageMode");
        public final Option.Key fishingAlert_soundId = new Option.Key("fishingAlert.soundId");
        public final Option.Key fishingAlert_volume = new Option.Key("fishingAlert.volume");
        public final Option.Key fishingAlert_pitch = new Option.Key("fishingAlert.pitch");

        public final Option.Key fullbright_enabled = new Option.Key("fullbright.enabled");

        public final Option.Key taskTracker_enabled = new Option.Key("taskTracker.enabled");
        public final Option.Key taskTracker_position = new Option.Key("taskTracker.position");
        public final Option.Key taskTracker_offsetX = new Option.Key("taskTracker.offsetX");
        public final Option.Key taskTracker_offsetY = new Option.Key("taskTracker.offsetY");
        public final Option.Key taskTracker_backgroundAlpha = new Option.Key("taskTracker.backgroundAlpha");
        public final Option.Key taskTracker_scale = new Option.Key("taskTracker.scale");
        public final Option.Key taskTracker_skyblockScoreboardMatch = new Option.Key("taskTracker.skyblockScoreboardMatch");
        public final Option.Key taskTracker_showFishLocation = new Option.Key("taskTracker.showFishLocation");
        public final Option.Key taskTracker_autoRefreshOnCompletion = new Option.Key("taskTracker.autoRefreshOnCompletion");
        public final Option.Key taskTracker_autoRefreshDelaySeconds = new Option.Key("taskTracker.autoRefreshDelaySeconds");

        public final Option.Key playerHeadLore_enabled = new Option.Key("playerHeadLore.enabled");

        public final Option.Key cleanChat_hideJoinMessages = new Option.Key("cleanChat.hideJoinMessages");
        public final Option.Key cleanChat_hideLeaveMessages = new Option.Key("cleanChat.hideLeaveMessages");
        public final Option.Key cleanChat_hideWelcomeMessages = new Option.Key("cleanChat.hideWelcomeMessages");
        public final Option.Key cleanChat_hideDeathMessages = new Option.Key("cleanChat.hideDeathMessages");
        public final Option.Key cleanChat_hideBossDeathMessages = new Option.Key("cleanChat.hideBossDeathMessages");
        public final Option.Key cleanChat_hideUnscrambleMessages = new Option.Key("cleanChat.hideUnscrambleMessages");
        public final Option.Key cleanChat_hideLegendaryDropMessages = new Option.Key("cleanChat.hideLegendaryDropMessages");
        public final Option.Key cleanChat_hideIslandJoinMessages = new Option.Key("cleanChat.hideIslandJoinMessages");

        /**
         * The event display keys list the shared settings first, then one key per event, then the
         * color keys under eventDisplay.eventColors.
         */
        public final Option.Key eventDisplay_maxVisibleEvents = new Option.Key("eventDisplay.maxVisibleEvents");
        public final Option.Key eventDisplay_serverSelection = new Option.Key("eventDisplay.serverSelection");
        public final Option.Key eventDisplay_fiveMinuteWarningEnabled = new Option.Key("eventDisplay.fiveMinuteWarningEnabled");
        public final Option.Key eventDisplay_oneMinuteWarningEnabled = new Option.Key("eventDisplay.oneMinuteWarningEnabled");
        public final Option.Key eventDisplay_manaPond = new Option.Key("eventDisplay.manaPond");
        public final Option.Key eventDisplay_lastPlayerStanding = new Option.Key("eventDisplay.lastPlayerStanding");
        public final Option.Key eventDisplay_islandWars = new Option.Key("eventDisplay.islandWars");
        public final Option.Key eventDisplay_bossSpawn = new Option.Key("eventDisplay.bossSpawn");
        public final Option.Key eventDisplay_goldenKnight = new Option.Key("eventDisplay.goldenKnight");
        public final Option.Key eventDisplay_cursedWitch = new Option.Key("eventDisplay.cursedWitch");
        public final Option.Key eventDisplay_desertGolem = new Option.Key("eventDisplay.desertGolem");
        public final Option.Key eventDisplay_volcano = new Option.Key("eventDisplay.volcano");
        public final Option.Key eventDisplay_frenzy = new Option.Key("eventDisplay.frenzy");
        public final Option.Key eventDisplay_koth = new Option.Key("eventDisplay.koth");
        public final Option.Key eventDisplay_captureTheFlag = new Option.Key("eventDisplay.captureTheFlag");
        public final Option.Key eventDisplay_thePurge = new Option.Key("eventDisplay.thePurge");
        public final Option.Key eventDisplay_teamDeathmatch = new Option.Key("eventDisplay.teamDeathmatch");
        public final Option.Key eventDisplay_sumoKoth = new Option.Key("eventDisplay.sumoKoth");
        public final Option.Key eventDisplay_survivalGames = new Option.Key("eventDisplay.survivalGames");
        public final Option.Key eventDisplay_manaSweeper = new Option.Key("eventDisplay.manaSweeper");
        public final Option.Key eventDisplay_ashenTitan = new Option.Key("eventDisplay.ashenTitan");
        public final Option.Key eventDisplay_eventColors_manaPond = new Option.Key("eventDisplay.eventColors.manaPond");
        public final Option.Key eventDisplay_eventColors_lastPlayerStanding = new Option.Key("eventDisplay.eventColors.lastPlayerStanding");
        public final Option.Key eventDisplay_eventColors_islandWars = new Option.Key("eventDisplay.eventColors.islandWars");
        public final Option.Key eventDisplay_eventColors_bossSpawn = new Option.Key("eventDisplay.eventColors.bossSpawn");
        public final Option.Key eventDisplay_eventColors_goldenKnight = new Option.Key("eventDisplay.eventColors.goldenKnight");
        public final Option.Key eventDisplay_eventColors_cursedWitch = new Option.Key("eventDisplay.eventColors.cursedWitch");
        public final Option.Key eventDisplay_eventColors_desertGolem = new Option.Key("eventDisplay.eventColors.desertGolem");
        /**
         * The combined color key; there are no eventDisplay.eventColors.volcano or
         * eventDisplay.eventColors.frenzy keys.
         */
        public final Option.Key eventDisplay_eventColors_volcanoAndFrenzy = new Option.Key("eventDisplay.eventColors.volcanoAndFrenzy");

        public final Option.Key api_onlyOnManaCube = new Option.Key("api.onlyOnManaCube");
        public final Option.Key api_gamemode = new Option.Key("api.gamemode");
        /**
         * Api sub-group keys add a middle segment (sva, patrons, statsFooter) matching the nested
         * Api classes.
         */
        public final Option.Key api_sva_tooltipEnabled = new Option.Key("api.sva.tooltipEnabled");
        public final Option.Key api_patrons_mode = new Option.Key("api.patrons.mode");
        public final Option.Key api_statsFooter_enabled = new Option.Key("api.statsFooter.enabled");
        public final Option.Key api_statsFooter_refreshMinutes = new Option.Key("api.statsFooter.refreshMinutes");

        public final Option.Key customHearts_enabled = new Option.Key("customHearts.enabled");
        public final Option.Key customHearts_itemType = new Option.Key("customHearts.itemType");

        public final Option.Key itemUses_enabled = new Option.Key("itemUses.enabled");
        public final Option.Key itemUses_source = new Option.Key("itemUses.source");
        public final Option.Key itemUses_position = new Option.Key("itemUses.position");
        public final Option.Key itemUses_offset = new Option.Key("itemUses.offset");

        public final Option.Key consumableCooldowns_enabled = new Option.Key("consumableCooldowns.enabled");

        public final Option.Key mobKillCounter_enabled = new Option.Key("mobKillCounter.enabled");
        public final Option.Key mobKillCounter_windowMinutes = new Option.Key("mobKillCounter.windowMinutes");
        public final Option.Key mobKillCounter_countColor = new Option.Key("mobKillCounter.countColor");

        public final Option.Key blockBreakCounter_enabled = new Option.Key("blockBreakCounter.enabled");
        public final Option.Key blockBreakCounter_windowMinutes = new Option.Key("blockBreakCounter.windowMinutes");
        public final Option.Key blockBreakCounter_countColor = new Option.Key("blockBreakCounter.countColor");

        public final Option.Key presence_highlightOthers = new Option.Key("presence.highlightOthers");
        public final Option.Key presence_discordPresence = new Option.Key("presence.discordPresence");

        public final Option.Key commandShortcuts_enabled = new Option.Key("commandShortcuts.enabled");
        public final Option.Key commandShortcuts_entries = new Option.Key("commandShortcuts.entries");

        /**
         * quiz.serverSelection and eventDisplay.serverSelection are distinct paths, even though
         * both hold a ServerSelection.
         */
        public final Option.Key quiz_serverSelection = new Option.Key("quiz.serverSelection");
    }
}

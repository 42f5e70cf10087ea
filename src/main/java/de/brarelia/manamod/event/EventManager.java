package de.brarelia.manamod.event;

import com.google.gson.Gson;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.feature.CurrentServer;
import de.brarelia.manamod.notify.NotificationManager;

import io.wispforest.owo.ui.core.Color;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_310;

/**
 * The per-server event schedule, read from assets/manamod/events.json, and the countdowns and
 * title warnings built on it. Times are whole seconds of UTC epoch time, so a start is the same
 * instant for every player.
 */
public final class EventManager {
    private EventManager() {}

    /** One row of the panel. color is ARGB; secondsRemaining runs to the end while active. */
    public record TrackedEvent(String name, String emoji, int color, long secondsRemaining, boolean active) {}

    /** An event as the schedule file gives it; see the file's note for the fields. */
    private record Entry(String name, String emoji, int everyMinutes, int startMinute, int durationMinutes) {}

    private record Schedule(Map<ManaServer, List<Entry>> servers) {}

    private static final String RESOURCE = "/assets/manamod/events.json";
    /** Colour of the events that have no eventColors entry: the panel's accent green. */
    private static final int DEFAULT_COLOR = 0xFF3AA856;

    private static Map<ManaServer, List<Entry>> schedule = Map.of();
    /** Warnings already shown, keyed by event, start and stage, with the start to prune by. */
    private static final Map<String, Long> WARNED = new HashMap<>();

    public static void init() {
        try (InputStream in = EventManager.class.getResourceAsStream(RESOURCE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Schedule loaded = new Gson().fromJson(reader, Schedule.class);
            if (loaded.servers() != null) schedule = loaded.servers();
            ManaModClient.LOGGER.info("Event schedule loaded for {} servers", schedule.size());
        } catch (Exception e) {
            // A broken schedule only empties the event panel; the rest of the mod goes on.
            ManaModClient.LOGGER.error("Could not load the event schedule", e);
        }
    }

    /** The selected server's enabled events, soonest first, at most maxVisibleEvents. */
    public static List<TrackedEvent> getTrackedEvents() {
        List<TrackedEvent> events = events(System.currentTimeMillis() / 1000);
        int max = ManaModConfigs.CONFIG.eventDisplay.maxVisibleEvents();
        return events.size() > max ? events.subList(0, max) : events;
    }

    /** "45s", "13m 24s" or "1h 05m", the form the settings preview shows. */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) return String.format(Locale.ROOT, "%dh %02dm", s / 3600, s % 3600 / 60);
        if (s >= 60) return String.format(Locale.ROOT, "%dm %02ds", s / 60, s % 60);
        return s + "s";
    }

    /** Runs every tick: one title at 5 minutes and one at 1 minute before each start. */
    public static void checkTitleWarnings() {
        // Without a player the title would be dropped but still counted as shown. The warnings
        // belong to the event timer: with "Enable Event Timer" off there are none.
        if (class_310.method_1551().field_1724 == null || !ManaModConfigs.CONFIG.hud.enabled()) return;
        ManaModConfig.EventDisplay cfg = ManaModConfigs.CONFIG.eventDisplay;
        long now = System.currentTimeMillis() / 1000;
        WARNED.values().removeIf(start -> start < now);
        // Events past the panel's row limit still warn: the limit is only about space.
        for (TrackedEvent event : events(now)) {
            long left = event.secondsRemaining();
            if (event.active() || left > 300) continue;
            String stage = left > 60 ? "5" : "1";
            if (!(left > 60 ? cfg.fiveMinuteWarningEnabled() : cfg.oneMinuteWarningEnabled())) continue;
            long start = now + left;
            if (WARNED.putIfAbsent(event.name() + "@" + start + "/" + stage, start) != null) continue;
            NotificationManager.showTitle(event.name(), "Starts in " + formatCountdown(left));
        }
    }

    private static List<TrackedEvent> events(long now) {
        ManaModConfigModel.ServerSelection selection = ManaModConfigs.CONFIG.eventDisplay.serverSelection();
        // The selection's constants other than AUTOMATIC carry the same names as ManaServer's.
        ManaServer server = selection == ManaModConfigModel.ServerSelection.AUTOMATIC
                ? CurrentServer.get() : ManaServer.valueOf(selection.name());
        List<TrackedEvent> out = new ArrayList<>();
        if (server == null) return out;
        for (Entry e : schedule.getOrDefault(server, List.of())) {
            // Entries a hand-edited file leaves incomplete are skipped rather than failing each tick.
            if (e.name() == null || e.emoji() == null || e.everyMinutes() <= 0 || !enabled(e.name())) continue;
            long period = e.everyMinutes() * 60L;
            long sinceStart = Math.floorMod(now - e.startMinute() * 60L, period);
            boolean active = sinceStart < e.durationMinutes() * 60L;
            long left = active ? e.durationMinutes() * 60L - sinceStart : period - sinceStart;
            out.add(new TrackedEvent(e.name(), e.emoji(), color(e.name()), left, active));
        }
        // Running events first, as they are already on; then the next starts.
        out.sort(Comparator.comparing((TrackedEvent t) -> !t.active()).thenComparingLong(TrackedEvent::secondsRemaining));
        return out;
    }

    /** The eventDisplay toggle for an event, by the name the settings list it under. */
    private static boolean enabled(String name) {
        ManaModConfig.EventDisplay d = ManaModConfigs.CONFIG.eventDisplay;
        return switch (name) {
            case "ManaPond" -> d.manaPond();
            case "Last Player Standing" -> d.lastPlayerStanding();
            case "Island Wars" -> d.islandWars();
            case "Boss Spawn" -> d.bossSpawn();
            case "Golden Knight" -> d.goldenKnight();
            case "Cursed Witch" -> d.cursedWitch();
            case "Desert Golem" -> d.desertGolem();
            case "Volcano" -> d.volcano();
            case "Frenzy" -> d.frenzy();
            case "KOTH" -> d.koth();
            case "Capture The Flag" -> d.captureTheFlag();
            case "The Purge" -> d.thePurge();
            case "Team Deathmatch" -> d.teamDeathmatch();
            case "Sumo KOTH" -> d.sumoKoth();
            case "Survival Games" -> d.survivalGames();
            case "Mana Sweeper" -> d.manaSweeper();
            case "Ashen Titan" -> d.ashenTitan();
            default -> true;
        };
    }

    /** ARGB colour of an event: its eventColors entry, forced opaque as in the settings preview. */
    private static int color(String name) {
        ManaModConfig.EventDisplay.EventColors c = ManaModConfigs.CONFIG.eventDisplay.eventColors;
        Color color = switch (name) {
            case "ManaPond" -> c.manaPond();
            case "Last Player Standing" -> c.lastPlayerStanding();
            case "Island Wars" -> c.islandWars();
            case "Boss Spawn" -> c.bossSpawn();
            case "Golden Knight" -> c.goldenKnight();
            case "Cursed Witch" -> c.cursedWitch();
            case "Desert Golem" -> c.desertGolem();
            case "Volcano", "Frenzy" -> c.volcanoAndFrenzy();
            default -> null;
        };
        return color != null ? 0xFF000000 | color.argb() : DEFAULT_COLOR;
    }
}

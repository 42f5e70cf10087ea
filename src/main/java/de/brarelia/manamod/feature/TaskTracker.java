package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.event.ManaServer;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_8646;

/**
 * Keeps the player's current Slayer and Adventure task, read from the server's answer to
 * {@code /task}, and asks for it by itself when the player arrives on SkyBlock.
 */
public final class TaskTracker {
    private TaskTracker() {}

    /** A task as the server reported it. {@code progress} is the line's "(N/M)" count, else 0. */
    public record TaskInfo(String title, TaskGoal goal, int progress, boolean completed) {}

    // Only the server's own lines: the stripped line begins with them (a player's chat has a prefix).
    private static final Pattern TASK_LINE = Pattern.compile("^(Slayer|Adventure) Task: (.+)");
    private static final Pattern COMPLETED = Pattern.compile("^You completed your (Slayer|Adventure) task!");
    private static final Pattern PROGRESS = Pattern.compile("\\((\\d{1,9})/\\d+\\)\\s*$");

    private static TaskInfo slayer;
    private static TaskInfo adventure;
    /** Set by a world change from elsewhere than SkyBlock; cleared once {@code /task} is sent. */
    private static boolean fetchPending;
    // Counted in client ticks, so a refresh delay follows game time (20 ticks a second).
    private static long ticks;
    private static long refreshAtTick = -1;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(TaskTracker::tick);
    }

    /**
     * Called by CurrentWorld when the world changes from elsewhere than SkyBlock (joining, the lobby,
     * another game mode), not within SkyBlock. The new server's sidebar may
     * arrive some ticks later, so the fetch waits in tick() until the sidebar says SkyBlock.
     */
    public static void onWorldChanged() {
        fetchPending = true;
    }

    /** Any {@code /task}, the player's or ours, brings the tasks, so nothing pending is sent again. */
    public static void onCommandSent(String command) {
        if (command.trim().equalsIgnoreCase("task")) {
            fetchPending = false;
            refreshAtTick = -1;
        }
    }

    public static void onGameMessage(class_2561 message, boolean overlay) {
        String text = class_124.method_539(message.getString());
        Matcher line = TASK_LINE.matcher(text);
        if (line.find()) {
            String title = line.group(2).trim();
            Matcher progress = PROGRESS.matcher(title);
            set(line.group(1), new TaskInfo(title, TaskGoal.parse(title),
                    progress.find() ? Integer.parseInt(progress.group(1)) : 0, false));
            return;
        }
        Matcher done = COMPLETED.matcher(text);
        if (done.find()) {
            TaskInfo task = done.group(1).equals("Slayer") ? slayer : adventure;
            if (task != null) {
                set(done.group(1), new TaskInfo(task.title(), task.goal(), task.progress(), true));
            }
            ManaModConfig.TaskTrackerSettings settings = ManaModConfigs.CONFIG.taskTracker;
            if (settings.autoRefreshOnCompletion()) {
                refreshAtTick = ticks + settings.autoRefreshDelaySeconds() * 20L;
            }
        }
    }

    private static void set(String kind, TaskInfo task) {
        if (kind.equals("Slayer")) slayer = task;
        else adventure = task;
    }

    public static TaskInfo getSlayerTask() {
        return slayer;
    }

    public static TaskInfo getAdventureTask() {
        return adventure;
    }

    /** True while the sidebar's title, stripped of formatting, contains skyblockScoreboardMatch (any case). */
    public static boolean onSkyblock() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return false;
        class_266 sidebar = client.field_1687.method_8428().method_1189(class_8646.field_45157);
        String match = ManaModConfigs.CONFIG.taskTracker.skyblockScoreboardMatch();
        // A blank match would be contained in every title and show the panel everywhere.
        if (sidebar == null || match == null || match.isBlank()) return false;
        String title = class_124.method_539(sidebar.method_1114().getString());
        return title.toUpperCase(Locale.ROOT).contains(match.trim().toUpperCase(Locale.ROOT));
    }

    private static void tick(class_310 client) {
        ticks++;
        // While disabled, a pending fetch or refresh waits and is sent once the tracker is on.
        if (!ManaModConfigs.CONFIG.taskTracker.enabled() || client.method_1562() == null) return;
        boolean refreshDue = refreshAtTick >= 0 && ticks >= refreshAtTick;
        // /task only means something on ManaCube's SkyBlock; a refresh due elsewhere waits for the return.
        if ((fetchPending || refreshDue) && CurrentServer.get() == ManaServer.SKYBLOCK) {
            fetchPending = false;
            refreshAtTick = -1;
            client.method_1562().method_45730("task");
        }
    }
}

package de.brarelia.manamod.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Counts the player's kills and block breaks (reported by the mixins) toward the goals of the
 * current Slayer and Adventure task, so TaskHud can show live progress between {@code /task}
 * answers, and hands each kill and break on to the counters that listen.
 */
public final class TaskProgressTracker {
    private TaskProgressTracker() {}

    /**
     * The client only sees deaths, not who caused them, so a death counts as the player's kill
     * when it follows the player's hit on that entity within 3 s (the server's death packet lags
     * the hit by the ping, and fire or poison from the hit may finish the mob a little later), or
     * follows any attack within 2 s (a sweeping weapon kills mobs it never targeted). Longer
     * windows would start counting other players' kills nearby.
     */
    private static final int HIT_WINDOW_TICKS = 60;
    private static final int SWING_WINDOW_TICKS = 40;

    private static final List<Runnable> KILL_LISTENERS = new ArrayList<>();
    private static final List<Runnable> BREAK_LISTENERS = new ArrayList<>();

    private static long ticks;
    private static class_1297 lastTarget;
    private static long lastHitTick = Long.MIN_VALUE / 2;
    private static long lastSwingTick = Long.MIN_VALUE / 2;
    // The client may run onDeath more than once for one entity; it counts once.
    private static class_1297 lastCounted;

    private static final Slot SLAYER = new Slot(TaskTracker::getSlayerTask);
    private static final Slot ADVENTURE = new Slot(TaskTracker::getAdventureTask);

    /** The live count of one task, started from its line's progress and kept until the next task line. */
    private static final class Slot {
        private final Supplier<TaskTracker.TaskInfo> task;
        private TaskTracker.TaskInfo seen;
        private int count;

        Slot(Supplier<TaskTracker.TaskInfo> task) {
            this.task = task;
        }

        /** Starts over at each new task line, even one that repeats the last. */
        TaskTracker.TaskInfo sync() {
            TaskTracker.TaskInfo current = task.get();
            if (current != seen) {
                seen = current;
                count = current != null ? current.progress() : 0;
            }
            return current;
        }

        void count(TaskGoal.Kind kind, String name) {
            TaskTracker.TaskInfo current = sync();
            if (current == null || current.completed()) return;
            TaskGoal goal = current.goal();
            if (goal.kind() == kind && goal.targets(name)) count = Math.min(goal.total(), count + 1);
        }

        int progress() {
            TaskTracker.TaskInfo current = sync();
            if (current == null || current.goal().kind() == TaskGoal.Kind.NONE) return -1;
            // The server said it is done, whatever the client counted.
            return current.completed() ? current.goal().total() : count;
        }
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ticks++;
            // Reads sync too, so a kill in the same tick as a new task line still counts right.
            SLAYER.sync();
            ADVENTURE.sync();
        });
    }

    /** MobKillCounter hooks in here. */
    public static void addKillListener(Runnable listener) {
        KILL_LISTENERS.add(listener);
    }

    /** BlockBreakCounter hooks in here. */
    public static void addBreakListener(Runnable listener) {
        BREAK_LISTENERS.add(listener);
    }

    public static void onPlayerAttackAction() {
        lastSwingTick = ticks;
    }

    public static void onPlayerAttackEntity(class_1297 target) {
        lastTarget = target;
        lastHitTick = ticks;
    }

    public static void onEntityDeath(class_1309 entity) {
        if (entity == class_310.method_1551().field_1724 || entity == lastCounted) return;
        boolean hit = entity == lastTarget && ticks - lastHitTick <= HIT_WINDOW_TICKS;
        if (!hit && ticks - lastSwingTick > SWING_WINDOW_TICKS) return;
        lastCounted = entity;
        String name = entity.method_5477().getString();
        SLAYER.count(TaskGoal.Kind.KILL, name);
        ADVENTURE.count(TaskGoal.Kind.KILL, name);
        KILL_LISTENERS.forEach(Runnable::run);
    }

    public static void onBlockBroken(class_2680 state) {
        // "minecraft:oak_log" is named "oak log", which a goal's "Oak Logs" targets.
        String name = class_7923.field_41175.method_10221(state.method_26204()).method_12832().replace('_', ' ');
        SLAYER.count(TaskGoal.Kind.BLOCK, name);
        ADVENTURE.count(TaskGoal.Kind.BLOCK, name);
        BREAK_LISTENERS.forEach(Runnable::run);
    }

    public static int slayerProgress() {
        return SLAYER.progress();
    }

    public static int adventureProgress() {
        return ADVENTURE.progress();
    }
}

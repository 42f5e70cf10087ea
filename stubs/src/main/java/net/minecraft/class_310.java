// Stand-in for Minecraft's MinecraftClient (class_310): the game is the host, not rebuilt.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 field_1700;

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** inGameHud */
    public final class_329 field_1705 = new class_329();
    /** currentScreen */
    public class_437 field_1755;
    /** interactionManager */
    public class_636 field_1761;

    private class_642 serverEntry;
    private class_634 networkHandler;
    private class_320 session = new class_320("Player");
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** What the crosshair points at for the next attack (the console sets it); null is a swing at air. */
    public class_1297 standin$crosshairEntity;

    public class_310() {
        field_1700 = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return field_1700;
    }

    /** getCurrentServerEntry */
    public class_642 method_1558() {
        return serverEntry;
    }

    /** getSession */
    public class_320 method_1548() {
        return session;
    }

    /** getNetworkHandler */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: the old screen is removed, the new one initialised at the scaled size 640x360. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 640, 360);
        System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /** doAttack: hits the entity under the crosshair, if any. Returns whether an entity was hit. */
    public boolean method_1536() {
        if (field_1724 == null || field_1761 == null) return false;
        if (standin$crosshairEntity == null) return false;
        field_1761.method_2918(field_1724, standin$crosshairEntity);
        return true;
    }

    /** Queues a task for the client thread (from any thread); it runs between commands and ticks. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, including those queued meanwhile. */
    public void standin$runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Connects: server entry, session name, network handler, world, player and interaction manager. */
    public void standin$join(String address, String name, java.util.UUID uuid) {
        serverEntry = new class_642(address, address);
        session = new class_320(name);
        networkHandler = new class_634();
        field_1687 = new class_638(new class_269());
        field_1724 = new class_746(new com.mojang.authlib.GameProfile(uuid, name));
        field_1761 = new class_636(this);
    }

    /** The server moves the player to another world: a new world on the same connection, same player and inventory. */
    public void standin$changeWorld() {
        field_1687 = new class_638(field_1687.method_8428());
    }

    /** Disconnects: no server, player or world. */
    public void standin$leave() {
        serverEntry = null;
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        field_1761 = null;
        standin$crosshairEntity = null;
    }
}

package de.brarelia.manamod.feature;

import de.brarelia.manamod.event.ManaServer;

import java.util.Locale;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.class_8646;

/**
 * Which ManaCube server the player is on. ManaCube runs every game mode behind one address, so the
 * address only tells that it is ManaCube; the sidebar's title names the game mode.
 */
public final class CurrentServer {
    private CurrentServer() {}

    /** Null in the menus, in the lobby and on any other server. */
    private static volatile ManaServer current;

    public static void register() {
        // Re-detected every tick because the server can switch the sidebar without a world change.
        ClientTickEvents.END_CLIENT_TICK.register(client -> current = detect(client));
    }

    /**
     * Called by CurrentWorld on a world change, so that the features it tells next already see
     * the new world's server instead of waiting for this class's own tick.
     */
    public static void onWorldChanged(class_310 client) {
        current = detect(client);
    }

    public static ManaServer get() {
        return current;
    }

    /** The server's enum name (the backend's and leaderboard's key), or null off ManaCube. */
    public static String serverKey() {
        return current != null ? current.name() : null;
    }

    private static ManaServer detect(class_310 client) {
        if (client.field_1687 == null) return null;
        class_642 entry = client.method_1558();
        if (entry == null || entry.field_3761 == null
                || !entry.field_3761.toLowerCase(Locale.ROOT).contains("manacube")) return null;
        // SkyBlock's title text is configurable and the task tracker already tests it, so its test
        // is reused; the other servers are matched by their enum name.
        if (TaskTracker.onSkyblock()) return ManaServer.SKYBLOCK;
        class_266 sidebar = client.field_1687.method_8428().method_1189(class_8646.field_45157);
        if (sidebar == null) return null;
        String title = class_124.method_539(sidebar.method_1114().getString()).toUpperCase(Locale.ROOT);
        for (ManaServer server : ManaServer.values()) {
            if (title.contains(server.name())) return server;
        }
        return null;
    }
}

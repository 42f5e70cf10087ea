package de.brarelia.manamod.feature;

import de.brarelia.manamod.event.ManaServer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * Notices each change of the client's world (joining, leaving, moving from the lobby to a game
 * server, which loads a new world) and tells the features that react to it. The world is compared
 * every tick because that also catches leaving, where there is no new world to report.
 */
public final class CurrentWorld {
    private CurrentWorld() {}

    /** Only compared by identity, so the world's type is not needed here. */
    private static Object lastWorld;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(CurrentWorld::tick);
    }

    private static void tick(class_310 client) {
        if (client.field_1687 == lastWorld) return;
        lastWorld = client.field_1687;
        // Read before CurrentServer moves on: only an arrival from elsewhere fetches the tasks.
        boolean fromElsewhere = CurrentServer.get() != ManaServer.SKYBLOCK;
        // CurrentServer first, so the task tracker's auto-fetch sees the new world's server.
        CurrentServer.onWorldChanged(client);
        if (fromElsewhere) TaskTracker.onWorldChanged();
    }
}

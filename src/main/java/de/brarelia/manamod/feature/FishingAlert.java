package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.mixin.FishingBobberEntityAccessor;
import de.brarelia.manamod.notify.NotificationManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1536;
import net.minecraft.class_310;

/**
 * Plays a sound when a fish bites, and optionally shows a message.
 *
 * <p>A bite is detected via the fishing bobber's caught-fish flag, read through
 * {@link FishingBobberEntityAccessor}; the alert fires once when the flag turns on.
 */
public final class FishingAlert {
    private FishingAlert() {
    }

    // Caught-fish state of the previous tick, so the alert only fires on the rising edge.
    private static boolean wasCaughtFish = false;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(FishingAlert::tick);
    }

    private static void tick(class_310 client) {
        ManaModConfig.FishingAlertSettings settings = ManaModConfigs.CONFIG.fishingAlert;
        // Resetting here means that if the alert is re-enabled while the flag is already on, it
        // fires on the next tick.
        if (!settings.enabled() || client.field_1724 == null) {
            wasCaughtFish = false;
            return;
        }

        class_1536 hook = client.field_1724.field_7513;
        // No bobber resets the edge state, so every new cast starts from false.
        if (hook == null) {
            wasCaughtFish = false;
            return;
        }

        boolean caughtFish = isCaughtFish(hook);
        if (caughtFish && !wasCaughtFish) {
            // The sound always plays on a bite. Only TITLE and ACTIONBAR add a message, and any
            // other mode shows none.
            NotificationManager.playSound("fishingAlert", settings.soundId(), settings.volume(), settings.pitch(), 0);
            switch (settings.messageMode()) {
                case TITLE -> NotificationManager.showTitle("Fish On!", null);
                case ACTIONBAR -> NotificationManager.showActionBar("Fish On!");
                default -> { }
            }
        }
        wasCaughtFish = caughtFish;
    }

    private static boolean isCaughtFish(class_1536 bobber) {
        try {
            return ((FishingBobberEntityAccessor) bobber).manamod$isCaughtFish();
        } catch (Throwable t) {
            ManaModClient.LOGGER.error("ManaMod fishing alert: accessor mismatch for this Minecraft version, disabling bite detection", t);
            return false;
        }
    }
}

package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.mixin.SimpleOptionAccessor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_7172;

/**
 * Toggleable fullbright: forces the brightness gamma option far above its normal range so
 * everything is fully lit.
 *
 * <p>The value is written through the {@link SimpleOptionAccessor} mixin accessor; if that
 * fails, the gamma is set the normal way, capped at 1.0.
 */
public final class Fullbright {
    private Fullbright() {
    }

    /** Gamma applied while fullbright is active. */
    private static final double FULLBRIGHT_GAMMA = 16.0;

    /**
     * Holds the player's gamma from the tick fullbright was switched on. It is restored when
     * fullbright is switched off or the client stops.
     */
    private static double savedGamma = 1.0;
    /**
     * Prevents later ticks from saving FULLBRIGHT_GAMMA as the player's own value.
     */
    private static boolean applied = false;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(Fullbright::tick);
        // Restore the player's own gamma when the client closes while we're active.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            if (applied) setGamma(client, savedGamma);
        });
    }

    private static void tick(class_310 client) {
        // Outside a world nothing changes, including restoring. Switching off in the menus takes
        // effect on the first tick in a world.
        if (client.field_1724 == null) return; // not in a world

        boolean wantEnabled = ManaModConfigs.CONFIG.fullbright.enabled();
        if (wantEnabled && !applied) {
            savedGamma = client.field_1690.method_42473().method_41753();
            setGamma(client, FULLBRIGHT_GAMMA);
            applied = true;
        } else if (!wantEnabled && applied) {
            setGamma(client, savedGamma);
            applied = false;
        } else if (wantEnabled) {
            // re-apply every tick in case something reset the value while fullbright is on.
            setGamma(client, FULLBRIGHT_GAMMA);
        }
    }

    private static void setGamma(class_310 client, double value) {
        class_7172<Double> gamma = client.field_1690.method_42473();
        try {
            // write the raw stored value through the accessor, bypassing the option's range check.
            ((SimpleOptionAccessor) gamma).manamod$setValue(value);
        } catch (Throwable t) {
            ManaModClient.LOGGER.error("ManaMod fullbright: accessor mismatch for this Minecraft version, falling back to capped gamma", t);
            // In this fallback, 16.0 becomes 1.0, so fullbright is only the normal maximum
            // brightness. A saved value of 1.0 or below is restored unchanged.
            gamma.method_41748(Math.min(value, 1.0));
        }
    }
}

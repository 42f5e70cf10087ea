package de.brarelia.manamod.mixin;

import de.brarelia.manamod.feature.ConsumableCooldownTracker;
import de.brarelia.manamod.feature.TaskProgressTracker;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Hooks the client's attack action to report it to the task and consumable trackers.
@Mixin(class_310.class)
public abstract class MinecraftClientAttackMixin {

    /**
     * Runs at HEAD, so every attack attempt is reported, whatever its outcome.
     */
    @Inject(method = "method_1536", at = @At("HEAD"))
    private void manamod$onDoAttack(CallbackInfoReturnable<Boolean> cir) {
        TaskProgressTracker.onPlayerAttackAction();
        // Report the main-hand item of the left click.
        class_310 client = class_310.method_1551();
        // Without a player, nothing is reported to the consumable tracker.
        if (client.field_1724 != null) {
            ConsumableCooldownTracker.onItemLeftClick(client.field_1724.method_6047());
        }
    }
}

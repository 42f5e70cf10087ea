/*
 * Hooks three calls on class_636 and passes the block states, entities and held items involved to
 * TaskProgressTracker and ConsumableCooldownTracker. For method_2899, the state at the target
 * position is captured at HEAD into an instance field and read back at RETURN, where it is
 * reported only if the call returned true.
 */
package de.brarelia.manamod.mixin;

import de.brarelia.manamod.feature.ConsumableCooldownTracker;
import de.brarelia.manamod.feature.TaskProgressTracker;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    /**
     * This field holds a value only between the HEAD and RETURN injections of one method_2899
     * call.
     */
    @Unique private class_2680 manamod$pendingBreakState;

    // Capture the block state before it's broken; once the break completes the world no longer holds it.
    @Inject(method = "method_2899", at = @At("HEAD"))
    private void manamod$captureBreakState(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        // The captured state is null when no world is loaded, and the RETURN hook then reports
        // nothing.
        manamod$pendingBreakState = client.field_1687 != null ? client.field_1687.method_8320(pos) : null;
    }

    @Inject(method = "method_2899", at = @At("RETURN"))
    private void manamod$onBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_2680 state = manamod$pendingBreakState;
        // The field is cleared before the check, so a failed break cannot leave a stale state for
        // the next call.
        manamod$pendingBreakState = null;
        // Boolean.TRUE.equals treats a null return value as false.
        if (Boolean.TRUE.equals(cir.getReturnValue()) && state != null) {
            TaskProgressTracker.onBlockBroken(state);
        }
    }

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void manamod$onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        TaskProgressTracker.onPlayerAttackEntity(target);
    }

    // Report the item held in the interacting hand.
    @Inject(method = "method_2919", at = @At("HEAD"))
    private void manamod$onInteractItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        ConsumableCooldownTracker.onItemUse(player.method_5998(hand));
    }
}

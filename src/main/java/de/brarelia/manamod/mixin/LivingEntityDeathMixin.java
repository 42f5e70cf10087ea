/*
 * Injects at the head of method_6078, before the rest of that method runs, and passes the dying
 * entity itself to the tracker; the damage source is not used.
 */
package de.brarelia.manamod.mixin;

import de.brarelia.manamod.feature.TaskProgressTracker;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Reports every living entity's death to {@link TaskProgressTracker}. */
@Mixin(class_1309.class)
public abstract class LivingEntityDeathMixin {

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void manamod$onDeath(class_1282 damageSource, CallbackInfo ci) {
        // Casting through Object is needed because the mixin class is not a subtype of class_1309
        // at compile time.
        TaskProgressTracker.onEntityDeath((class_1309) (Object) this);
    }
}

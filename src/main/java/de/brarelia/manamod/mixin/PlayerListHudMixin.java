package de.brarelia.manamod.mixin;

import de.brarelia.manamod.feature.ManaModPresence;
import de.brarelia.manamod.util.ProfileCompat;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Highlights users of ManaMod in the vanilla player-list/tab overlay: any player
 * known to use the mod (see {@link ManaModPresence}) gets a “✦” marker prepended to
 * the computed display name.
 */
@Mixin(class_355.class)
public abstract class PlayerListHudMixin {

    /**
     * cancellable is required for setReturnValue to replace the result.
     */
    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    private void manamod$highlightManaModUsers(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        if (entry == null) return;
        // Entries without an id are left unchanged.
        UUID uuid = ProfileCompat.id(entry.method_2966());
        if (uuid == null || !ManaModPresence.isManaModUser(uuid)) return;
        class_2561 original = cir.getReturnValue();
        if (original == null) return; // nothing to prepend to
        // The marker is its own styled text with the original appended, so the original name keeps
        // its own styling.
        cir.setReturnValue(class_2561.method_43470("✦ ").method_27694(s -> s.method_36139(0xFFE066D9))
                .method_10852(original));
    }
}

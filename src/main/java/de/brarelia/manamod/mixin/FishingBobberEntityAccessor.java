/*
 * Mixin accessor that lets other code read the bobber's field_23232 through manamod$isCaughtFish.
 */
package de.brarelia.manamod.mixin;

import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1536.class)
public interface FishingBobberEntityAccessor {

    @Accessor("field_23232")
    boolean manamod$isCaughtFish();
}

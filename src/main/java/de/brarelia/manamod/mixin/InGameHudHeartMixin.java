package de.brarelia.manamod.mixin;

import de.brarelia.manamod.feature.CustomHearts;

import net.minecraft.class_1799;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the Custom Hearts SVA (see {@link CustomHearts}) in place of each heart of the health bar. */
@Mixin(class_329.class)
public abstract class InGameHudHeartMixin {

    /**
     * The empty outlines (CONTAINER) are drawn as usual, so the item sits on them; every other
     * heart type is replaced while Custom Hearts has a stack to draw.
     */
    @Inject(method = "method_37299", at = @At("HEAD"), cancellable = true)
    private void manamod$drawCustomHeart(class_332 context, class_329.class_6411 type, int x, int y, boolean hardcore,
                                         boolean blinking, boolean half, CallbackInfo ci) {
        if (type == class_329.class_6411.field_33944) return;
        class_1799 stack = CustomHearts.heartStack();
        if (stack == null) return;
        // An item is 16x16; scaled down into the heart's 9x9 place.
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(9 / 16f);
        context.method_51427(stack, 0, 0);
        context.method_51448().popMatrix();
        ci.cancel();
    }
}

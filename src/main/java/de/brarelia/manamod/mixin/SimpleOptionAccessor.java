package de.brarelia.manamod.mixin;

import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a setter for the option's stored value. */
@Mixin(class_7172.class)
public interface SimpleOptionAccessor {
    /**
     * Writes the field directly. The parameter is Object, so callers must pass the option's own
     * value type.
     */
    @Accessor("field_37868")
    void manamod$setValue(Object value);
}

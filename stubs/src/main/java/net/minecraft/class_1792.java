// Stand-in for Minecraft's Item (class_1792): the game is the host, not rebuilt.
package net.minecraft;

public class class_1792 {
    /** getName: the English name from the registered id ("minecraft:diamond_sword" gives "Diamond Sword"). */
    public class_2561 method_63680() {
        return class_2561.method_43470(class_1297.standin$englishName(class_7923.field_41178.method_10221(this).toString()));
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).toString();
    }

    /** Item.TooltipContext: what tooltips are built with. */
    public interface class_9635 {
        /** DEFAULT */
        class_9635 field_51353 = new class_9635() { };
    }
}

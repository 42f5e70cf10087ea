// Stand-in for Minecraft's Block (class_2248): the game is the host, not rebuilt.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }

    /** getName: the English name from the registered id ("minecraft:oak_log" gives "Oak Log"). */
    public class_5250 method_9518() {
        return class_2561.method_43470(class_1297.standin$englishName(toString()));
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(this).toString();
    }
}

// Stand-in for Minecraft's Entity (class_1297): the game is the host, not rebuilt.
package net.minecraft;

import java.util.Locale;
import java.util.UUID;

public class class_1297 {
    private final String typeId;
    private final UUID uuid;
    private double x, y, z;

    /** An entity of the given type id such as "zombie" or "minecraft:zombie". */
    public class_1297(String typeId) {
        this(typeId, UUID.randomUUID());
    }

    protected class_1297(String typeId, UUID uuid) {
        this.typeId = typeId.contains(":") ? typeId : "minecraft:" + typeId;
        this.uuid = uuid;
    }

    /** The entity type's id, e.g. "minecraft:zombie". */
    public String standin$typeId() {
        return typeId;
    }

    /** getName: the type's English name, "minecraft:cave_spider" gives "Cave Spider". */
    public class_2561 method_5477() {
        return class_2561.method_43470(standin$englishName(typeId));
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** "minecraft:diamond_sword" gives "Diamond Sword" (the game's en_us names read like this). */
    public static String standin$englishName(String id) {
        String path = id.substring(id.indexOf(':') + 1);
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return sb.toString();
    }
}

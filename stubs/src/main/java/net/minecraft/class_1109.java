// Stand-in for Minecraft's PositionedSoundInstance (class_1109): the game is the host, not rebuilt.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private final float volume;
    private final float pitch;

    /**
     * Ignores random and x, y, z, which the game's class keeps as the sound's position.
     */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random,
                      double x, double y, double z) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public class_2960 method_4775() {
        return sound.method_14833();
    }

    @Override
    public class_3419 method_4774() {
        return category;
    }

    @Override
    public float method_4781() {
        return volume;
    }

    @Override
    public float method_4782() {
        return pitch;
    }
}

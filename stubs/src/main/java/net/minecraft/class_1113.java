// Stand-in for Minecraft's SoundInstance (class_1113): the game is the host, not rebuilt.
package net.minecraft;

public interface class_1113 {
    /** createRandom */
    static class_5819 method_43221() {
        return new class_5819();
    }

    /** getId */
    class_2960 method_4775();

    /** getCategory */
    class_3419 method_4774();

    /** getVolume */
    float method_4781();

    /** getPitch */
    float method_4782();
}

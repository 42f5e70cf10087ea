// Stand-in for Minecraft's SoundManager (class_1144): the game is the host, not rebuilt. Playing prints the sound.
package net.minecraft;

public class class_1144 {
    /** play */
    public void method_4873(class_1113 sound) {
        System.out.println("[sound] " + sound.method_4775() + " " + sound.method_4774().method_14840()
                + " vol=" + sound.method_4781() + " pitch=" + sound.method_4782());
    }
}

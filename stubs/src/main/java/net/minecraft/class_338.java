// Stand-in for Minecraft's ChatHud (class_338): the game is the host, not rebuilt. Lines print as they arrive.
package net.minecraft;

public class class_338 {
    /** addMessage */
    public void method_1812(class_2561 message) {
        System.out.println("[chat] " + message.getString());
    }
}

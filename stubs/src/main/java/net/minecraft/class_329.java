// Stand-in for Minecraft's InGameHud (class_329): the game is the host, not rebuilt. What it would show is printed.
package net.minecraft;

public class class_329 {
    private final class_338 chatHud = new class_338();
    private final class_355 playerListHud = new class_355();

    /** setTitle */
    public void method_34004(class_2561 title) {
        System.out.println("[title] " + title.getString());
    }

    /** setSubtitle: an empty one shows nothing. */
    public void method_34002(class_2561 subtitle) {
        if (!subtitle.getString().isEmpty()) System.out.println("[subtitle] " + subtitle.getString());
    }

    /** setTitleTicks(fadeIn, stay, fadeOut) */
    public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {
    }

    /** setOverlayMessage: the action bar */
    public void method_1758(class_2561 message, boolean tinted) {
        System.out.println("[actionbar] " + message.getString());
    }

    /** getChatHud */
    public class_338 method_1743() {
        return chatHud;
    }

    /** getPlayerListHud */
    public class_355 method_1750() {
        return playerListHud;
    }
}

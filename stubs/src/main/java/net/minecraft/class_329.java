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

    /** renderHealthBar, trimmed to what is drawn here: a row of maxHealth / 2 hearts from x, each on its empty outline. */
    public void method_37298(class_332 context, int x, int y, float maxHealth, int health) {
        for (int i = 0; i < Math.ceil(maxHealth / 2); i++) {
            method_37299(context, class_6411.field_33944, x + i * 8, y, false, false, false);
            if (i * 2 < health) method_37299(context, class_6411.field_33945, x + i * 8, y, false, false, i * 2 + 1 == health);
        }
    }

    /** drawHeart: prints "[heart] x,y container|full|half". */
    private void method_37299(class_332 context, class_6411 type, int x, int y, boolean hardcore, boolean blinking, boolean half) {
        System.out.println("[heart] " + context.at(x, y) + " " + (type == class_6411.field_33944 ? "container" : half ? "half" : "full"));
    }

    /** HeartType: CONTAINER (the empty outline), NORMAL (taken to be the number between CONTAINER's and POISONED's). */
    public enum class_6411 {
        field_33944, field_33945
    }
}

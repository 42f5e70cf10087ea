// Stand-in for Minecraft's Screen (class_437): the game is the host, not rebuilt.
package net.minecraft;

import java.util.List;

public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): sets the fields, then calls init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** tick */
    public void method_25393() {
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** removed: called when another screen (or none) replaces this one. */
    public void method_25432() {
    }

    /** Console hook: one line per component, "#n <Type> <text/value/state>". */
    public List<String> standin$tree() {
        return List.of();
    }

    /** Console hook: clicks "#n" or the button whose message contains target; null on success, else an error. */
    public String standin$click(String target, int button) {
        return "this screen has no components";
    }

    /** Console hook: types into "#n" or the text box with that placeholder; null on success, else an error. */
    public String standin$type(String target, String text) {
        return "this screen has no components";
    }
}

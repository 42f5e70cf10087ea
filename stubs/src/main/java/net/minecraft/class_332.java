// Stand-in for Minecraft's DrawContext (class_332): the game is the host, not rebuilt. Draws print what they draw.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices;

    public class_332() {
        this(new Matrix3x2fStack(16));
    }

    /** Shares the given matrix stack (for wrappers such as owo's draw context). */
    protected class_332(Matrix3x2fStack matrices) {
        this.matrices = matrices;
    }

    /** getMatrices */
    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return 640;
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return 360;
    }

    /** fill: prints nothing. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawText(String) */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text != null) System.out.println("[text] " + at(x, y) + " " + String.format("#%08X", color) + " \"" + class_124.method_539(text) + "\"");
    }

    /** drawText(Text) */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text != null) method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /** drawTextWithShadow(Text) */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow(Text) */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    /** drawItem: an empty stack draws nothing. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack != null && !stack.method_7960()) System.out.println("[item] " + at(x, y) + " " + stack.standin$id());
    }

    /** x,y after the matrix transform, rounded. */
    protected String at(float x, float y) {
        Vector2f p = matrices.transformPosition(new Vector2f(x, y));
        return Math.round(p.x) + "," + Math.round(p.y);
    }
}

// Stand-in for Minecraft's KeyBinding (class_304): the game is the host, not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** wasPressed: true once per press not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** getBoundKeyLocalizedText: "F8" for a function key, the upper-case letter for a letter. */
    public class_2561 method_16007() {
        if (code >= 290 && code <= 301) return class_2561.method_43470("F" + (code - 289));
        if (code >= 32 && code < 127) return class_2561.method_43470(String.valueOf((char) code).toUpperCase());
        return class_2561.method_43470("key." + code);
    }

    /** getTranslationKey */
    public String method_1431() {
        return translationKey;
    }

    /** onKeyPressed: every binding on that key counts a press. */
    public static void method_1420(int keyCode) {
        for (class_304 binding : ALL) if (binding.code == keyCode) binding.timesPressed++;
    }

    /** KeyBinding.Category */
    public record class_11900(class_2960 id) {
        /** MISC */
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
    }
}

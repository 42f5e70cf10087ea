// Stand-in for Minecraft's Text (class_2561): the game is the host, not rebuilt.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(new class_8828(text));
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250(new class_8828(""));
    }

    /** translatable */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    /** object(contents): a text drawing an object such as a player's head. */
    static class_5250 method_74062(class_11724 contents) {
        return new class_5250(contents);
    }

    /** getContent */
    class_7417 method_10851();

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** Own content then every sibling, without styles. */
    default String getString() {
        StringBuilder sb = new StringBuilder(method_10851().standin$string());
        for (class_2561 sibling : method_10855()) sb.append(sibling.getString());
        return sb.toString();
    }
}

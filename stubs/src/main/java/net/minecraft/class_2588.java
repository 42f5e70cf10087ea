// Stand-in for Minecraft's TranslatableTextContent (class_2588): the game is the host, not rebuilt.
package net.minecraft;

public class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String method_11022() {
        return key;
    }

    /** No language files here: shows the key, then the arguments in brackets (as an untranslated key would not). */
    @Override
    public String standin$string() {
        if (args.length == 0) return key;
        StringBuilder sb = new StringBuilder(key);
        for (Object arg : args) sb.append(' ').append(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg));
        return sb.toString();
    }
}

package de.brarelia.manamod.feature;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The countable goal read from a task title: "Kill 50 Zombies" is a kill goal (verb "Kill", total
 * 50, target "Zombies"), "Mine 200 Stone" or "Break 200 Stone" a block goal. Any other title has
 * kind NONE, and TaskHud then shows the title as it is.
 */
public record TaskGoal(Kind kind, String verb, int total, String targetName) {

    public enum Kind { NONE, KILL, BLOCK }

    private static final TaskGoal NONE = new TaskGoal(Kind.NONE, "", 0, "");

    // Verb, count, target. A trailing "(N/M)" is progress, not part of the target. The count is at
    // most nine characters (commas allowed, as in "1,000") so it always fits an int.
    private static final Pattern GOAL = Pattern.compile(
            "^(Kill|Mine|Break)\\s+(\\d[\\d,]{0,8})\\s+(.+?)(?:\\s*\\(\\d+/\\d+\\))?$", Pattern.CASE_INSENSITIVE);

    public static TaskGoal parse(String title) {
        Matcher m = GOAL.matcher(title.trim());
        if (!m.matches()) return NONE;
        Kind kind = m.group(1).equalsIgnoreCase("Kill") ? Kind.KILL : Kind.BLOCK;
        return new TaskGoal(kind, m.group(1), Integer.parseInt(m.group(2).replace(",", "")), m.group(3));
    }

    /**
     * Whether the target names this entity or block, in any case, singular or plural: "Zombies"
     * names "Zombie", "Witches" "Witch", "Endermen" "Enderman", "Oak Logs" "oak log".
     */
    public boolean targets(String name) {
        String t = targetName.toLowerCase(Locale.ROOT);
        String n = name.toLowerCase(Locale.ROOT);
        return t.equals(n) || t.equals(n + "s") || t.equals(n + "es")
                || (n.endsWith("y") && t.equals(n.substring(0, n.length() - 1) + "ies"))
                || (n.endsWith("man") && t.equals(n.substring(0, n.length() - 3) + "men"))
                || (n.endsWith("f") && t.equals(n.substring(0, n.length() - 1) + "ves"));
    }
}

/*
 * Checks the F9 command-shortcut menu and the F7 quiz with its leaderboard by driving a scripted
 * ConsoleClient and asserting on the output lines it returns. Each test builds its client with
 * SvaScreensTest's client(), seeds config or data files, then sends command strings. Work that
 * finishes later is awaited with until(), which repeats the given commands until the predicate
 * matches. The first test reads the shortcut icons after stop(), so what it finds was added before
 * the stop.
 */
package de.brarelia.manamod;

import static de.brarelia.manamod.SvaScreensTest.client;
import static de.brarelia.manamod.ConsoleClient.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The command shortcuts menu (F9) and the SVA quiz (F7) with its leaderboard (issue 10). */
class ShortcutsAndQuizTest {

    @Test
    void shortcutsAddRunPersistAndDelete() throws Exception {
        ConsoleClient c = client().file("config/manamod.json5", "{\"commandShortcuts\":{\"enabled\":true}}");
        // Typing "minecraft:compass" into the item field replaces "minecraft:paper". The third
        // entry has a label but a cleared #5 command field, and only two icons show afterwards, so
        // an entry with no command is not added.
        c.send("join play.manacube.com Steve", "key F9", "type Label Home", "type minecraft:paper minecraft:compass",
                "type #5 /home", "click Add", "type #5 hello all", "click Add", "type #3 Empty", "type #5", "click Add");
        List<String> drawn = c.send("render");
        // Cells are 42 pixels apart (x 12, then 54), and each item is drawn 10 pixels inside its
        // 36x36 outline. The two outlines differ in colour: the first cell holds a slash command,
        // the second a chat line.
        assertTrue(drawn.contains("[outline] 12,105 36x36 #FFD9433A") && drawn.contains("[item] 22,115 minecraft:compass"));
        assertTrue(drawn.contains("[outline] 54,105 36x36 #FF3A78D9"), String.join("\n", drawn));
        c.stop();

        List<String> tree = c.send("join play.manacube.com Steve", "key F9", "screen");
        // A leading '/' makes the entry a command, sent without the slash. Any other text is sent
        // as chat, and its tooltip gets the prefix "Chat: ".
        assertEquals(List.of("[tree] #8 ShortcutIcon tooltip \"Home\"", "[tree] #9 ShortcutIcon tooltip \"Chat: hello all\""),
                tree.stream().filter(l -> l.contains("ShortcutIcon")).toList());
        // The screen closes before anything is sent, as the order of the output lines shows.
        assertEquals(List.of("[screen] none", "[sent command] home"), c.send("click #8"));
        assertEquals(List.of("[screen] CommandShortcutScreen", "[screen] none", "[sent chat] hello all"), c.send("key F9", "click #9"));
        // A right-click deletes only with Shift held.
        assertTrue(c.send("key F9", "rclick #8", "screen").contains("[tree] #8 ShortcutIcon tooltip \"Home\""));
        assertFalse(has("Home").test(c.send("shift down", "rclick #8", "shift up", "screen")));
        // Switched off, F9 opens nothing.
        String toggle = ConsoleClient.after(c.send("esc", "modmenu", "click Quality of Life", "screen"), "Command Shortcuts Menu");
        assertEquals(List.of("[screen] none"), c.send("click " + toggle, "esc", "key F9"));
        c.stop();
    }

    @Test
    void quizAsksTenQuestionsAndRanksTheRun() throws Exception {
        // Builds twelve SkyBlock entries, r10 to r21, whose names and lore carry '&' colour codes
        // that the quiz screen strips. Twelve entries are enough for a ten-question quiz.
        StringBuilder catalog = new StringBuilder("[");
        for (int i = 10; i < 22; i++) {
            catalog.append(i > 10 ? "," : "").append("{\"itemType\":\"r").append(i).append("\",\"material\":\"STONE\",")
                    .append("\"displayName\":\"&6Relic ").append(i).append("\",\"lore\":[\"&7Tale ").append(i).append("\"]}");
        }
        // Survival has only four items, and one of them has no lore, so starting a quiz there
        // shows the not-enough-items message.
        ConsoleClient c = client().data("svas/skyblock.json", catalog + "]")
                .data("svas/survival.json", "[{\"displayName\":\"A\",\"lore\":[\"a\"]},{\"displayName\":\"B\",\"lore\":[\"b\"]},"
                        + "{\"displayName\":\"C\",\"lore\":[\"c\"]},{\"displayName\":\"D\"}]");
        c.send("join play.manacube.com Steve", "key F7", "click Survival", "click Start Quiz");
        c.until(has("Not enough items for a quiz on this server."), "screen");
        c.send("click SkyBlock", "click Start Quiz");
        List<String> tree = c.until(has("Question 1 / 10"), "screen");
        List<String> seen = new ArrayList<>();
        // Each question shows one entry's lore ("Tale N") and four "Relic" buttons. The number is
        // parsed from the label and the matching relic is clicked, so every answer is right.
        for (int q = 0; q < 10; q++) {
            // The 18 ticks between questions let the next question appear before the screen is
            // read again.
            if (q > 0) tree = c.send("tick 18", "screen");
            assertEquals(4, tree.stream().filter(l -> l.contains("Button \"Relic ")).count(), String.join("\n", tree));
            String number = tree.stream().filter(l -> l.contains("Label \"Tale ")).findFirst().orElseThrow()
                    .replaceAll(".*Tale (\\d+).*", "$1");
            seen.add(number);
            c.send("click Relic " + number);
        }
        // Ten distinct numbers show that no entry was asked twice.
        assertEquals(10, seen.stream().distinct().count());
        List<String> result = c.until(has("1. Steve"), "tick 18", "screen");
        assertTrue(result.contains("[tree] #1 Label \"You scored 10 / 10\""), String.join("\n", result));
        c.send("esc", "key F7", "click Leaderboard");
        List<String> board = c.until(has("1. Steve"), "screen");
        assertEquals("[tree] #1 Label \"Global Leaderboard\"", board.get(0));
        assertTrue(board.get(1).startsWith("[tree] #2 Label \"1. Steve   10/10   ("), String.join("\n", board));
        c.stop();
    }

    @Test
    void leaderboardIsEmptyWhenTheBackendFails() throws Exception {
        ConsoleClient c = client();
        // The presence backend is pointed at a local port where nothing answers, so the
        // leaderboard shows its empty message instead of scores.
        c.properties.add("-Dmanamod.presenceUrl=http://127.0.0.1:9");
        c.send("join play.manacube.com", "key F7", "click Leaderboard");
        c.until(has("No scores yet - be the first!"), "screen");
        c.stop();
    }
}

/*
 * Tests the task panel: an automatic /task when the player arrives in SkyBlock, as read from the
 * sidebar title; panel lines parsed from "Slayer Task" and "Adventure Task" chat lines; completion
 * colouring; a delayed refresh; and live counting of the player's own kills and block breaks.
 * Counts and colours are read from HUD output lines of the form `x,y #colour "text"`.
 */
package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The task panel, its auto /task and the live kill and block progress (issue 7). */
class TaskPanelTest {
    /**
     * The exact line logged when the client sends the /task command.
     */
    private static final String SENT = "[sent command] task";

    private static boolean has(List<String> out, String text) {
        return out.stream().anyMatch(l -> l.contains(text));
    }

    /** The text of the TASKS panel's line drawn with this text, e.g. `16,191 #FFE8E8E8 "Kill 3/10 Zombies"`. */
    private static String line(List<String> hud, String text) {
        // When no line ends with the quoted text, the whole HUD text is returned instead, so a
        // later assertion message shows what was drawn.
        return hud.stream().filter(l -> l.endsWith("\"" + text + "\"")).findFirst().orElse(String.join("\n", hud));
    }

    @Test
    void panelFetchesShowsCompletesAndRefreshes() throws Exception {
        ConsoleClient client = new ConsoleClient()
                .file("config/manamod.json5", "{\"taskTracker\":{\"autoRefreshOnCompletion\":true,\"autoRefreshDelaySeconds\":1}}");
        // A lobby sidebar sends nothing. The SkyBlock title, with its formatting codes, sends
        // exactly one /task.
        assertFalse(has(client.send("join play.manacube.com", "sidebar LOBBY", "tick 5"), SENT));
        assertEquals(1, client.send("sidebar §a§lSKYBLOCK | Coins", "tick 5").stream().filter(SENT::equals).count());
        // A task with no "(n/m)" part starts at 0/10. Both lines are drawn in the normal colour
        // until completed.
        List<String> hud = client.send("chat §eSlayer Task: §fKill 10 Zombies", "chat Adventure Task: Catch 5 Bass", "hud");
        assertTrue(has(hud, "\"TASKS\""), String.join("\n", hud));
        assertTrue(line(hud, "Kill 0/10 Zombies").contains("#FFE8E8E8"));
        assertTrue(line(hud, "Catch 5 Bass").contains("#FFE8E8E8"));
        assertTrue(has(hud, "\"Location: Wolfshaven\""));
        hud = client.send("chat You completed your Adventure task!", "hud");
        // The completion chat line turns only the matching Adventure line green.
        assertTrue(line(hud, "Catch 5 Bass").contains("#FF55FF55"), String.join("\n", hud));
        // A 1-second refresh delay is 20 ticks, so nothing is sent after 19 ticks and /task goes
        // out on the 20th.
        assertFalse(has(client.send("tick 19"), SENT));
        assertTrue(has(client.send("tick 1"), SENT));
        // Back in the lobby, the panel is no longer drawn.
        assertFalse(has(client.send("sidebar LOBBY", "hud"), "TASKS"));
        client.stop();
    }

    @Test
    void liveProgressCountsOwnKillsAndBreaks() throws Exception {
        ConsoleClient client = new ConsoleClient();
        client.send("join play.manacube.com", "sidebar SKYBLOCK", "tick 2",
                "chat Slayer Task: Kill 10 Zombies (2/10)", "chat Adventure Task: Mine 5 Stone");
        // A kill with no recent attack leaves 2/10. An attack followed by a kill makes 3/10.
        assertTrue(has(client.send("kill zombie", "hud"), "\"Kill 2/10 Zombies\""));
        assertTrue(has(client.send("attack zombie", "kill zombie", "hud"), "\"Kill 3/10 Zombies\""));
        // Only the task's block counts: stone gives 1/5, and dirt adds nothing.
        List<String> hud = client.send("break minecraft:stone", "break minecraft:dirt", "hud");
        assertTrue(has(hud, "\"Mine 1/5 Stone\""), String.join("\n", hud));
        client.stop();
    }

    @Test
    void killNeedsRecentHitOrSwingAndCountsOncePerTask() throws Exception {
        ConsoleClient client = new ConsoleClient();
        client.send("join play.manacube.com", "sidebar SKYBLOCK", "tick 2",
                "chat Slayer Task: Kill 3 Witches (1/3)", "chat Adventure Task: Break 1,000 Oak Logs");
        // A hit on this witch counts for 3 s; a swing at anything for 2 s (sweeping).
        assertTrue(has(client.send("attack witch", "tick 55", "kill witch", "hud"), "\"Kill 2/3 Witches\""));
        assertTrue(has(client.send("attack", "tick 41", "kill witch", "hud"), "\"Kill 2/3 Witches\""));
        // Attacking a zombie is a swing within 2 s, so the witch kill counts. The zombie kill does
        // not, as the task wants witches.
        assertTrue(has(client.send("attack zombie", "kill witch", "kill zombie", "hud"), "\"Kill 3/3 Witches\""));
        // At 3/3 another witch kill leaves the count at the goal.
        assertTrue(has(client.send("attack witch", "kill witch", "hud"), "\"Kill 3/3 Witches\""));
        // "1,000" in the task line is read as 1000.
        assertTrue(has(client.send("break minecraft:oak_log", "hud"), "\"Break 1/1000 Oak Logs\""));
        // A new task line starts over from its own progress.
        assertTrue(has(client.send("chat Slayer Task: Kill 3 Witches (0/3)", "hud"), "\"Kill 0/3 Witches\""));
        client.stop();
    }

    @Test
    void autoFetchOnlyWhileEnabledAndOncePerArrival() throws Exception {
        // With the tracker disabled, no /task is sent and no panel is drawn.
        ConsoleClient off = new ConsoleClient().file("config/manamod.json5", "{\"taskTracker\":{\"enabled\":false}}");
        List<String> out = off.run("join play.manacube.com", "sidebar SKYBLOCK", "tick 5",
                "chat Slayer Task: Kill 10 Zombies", "hud");
        assertFalse(has(out, SENT) || has(out, "TASKS"), String.join("\n", out));
        ConsoleClient on = new ConsoleClient();
        // The player's own /task answers the arrival; nothing more is sent until the next one.
        assertEquals(List.of("[sent command] task"), on.send("join play.manacube.com", "tick", "say /task", "sidebar SKYBLOCK", "tick 5")
                .stream().filter(l -> l.startsWith("[sent")).toList());
        // Leaving and rejoining counts as a new arrival, so /task is sent again.
        assertTrue(has(on.send("leave", "tick", "join play.manacube.com", "sidebar SKYBLOCK", "tick 5"), SENT));
        on.stop();
    }

    @Test
    void fetchOnArrivalOnManaCubeOnlyAndEachServerTaskLineCountsAfresh() throws Exception {
        ConsoleClient client = new ConsoleClient();
        assertFalse(has(client.send("join mc.hypixel.net", "sidebar SKYBLOCK", "tick 5"), SENT));
        // One /task on arrival, none for a world change within SkyBlock or to the lobby, one on coming back.
        assertEquals(2, client.send("join play.manacube.com", "sidebar SKYBLOCK", "tick 5", "world", "tick 5",
                "world", "sidebar LOBBY", "tick 5", "world", "sidebar SKYBLOCK", "tick 5").stream().filter(SENT::equals).count());
        client.send("chat Slayer Task: Kill 2 Zombies (0/2)", "attack zombie", "kill zombie", "attack zombie", "kill zombie",
                "chat You completed your Slayer task!");
        // Lines from another player, prefixed with their name, are ignored. Repeating the own task
        // line resets it to 0/2 in the normal colour despite the earlier completion.
        List<String> hud = client.send("chat Slayer Task: Kill 2 Zombies (0/2)", "chat <Bob> Slayer Task: Kill 99 Creepers",
                "chat Bob: You completed your Slayer task!", "hud");
        assertTrue(has(hud, "#FFE8E8E8 \"Kill 0/2 Zombies\""), String.join("\n", hud));
        client.stop();
    }
}

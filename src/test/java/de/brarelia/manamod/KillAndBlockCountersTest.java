/*
 * Checks the mob kill and block break counters drawn under the sidebar. Each test joins with a
 * three-line sidebar, then kills or breaks things, and counter() reads a counter's y position and
 * drawn number. The y positions show the stacking: the mob counter comes first and the block
 * counter sits under it. Reset Count and the enable toggle are driven through the Mod Menu screen.
 */
package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The mob kill and block break counters under the sidebar, their reset and window (issue 8). */
class KillAndBlockCountersTest {

    /** "x,y value" of a counter: the label's position and the number drawn after it, or "none". */
    private static String counter(List<String> hud, String label) {
        // Checks each line against the next one. The label line's second space-separated field is
        // "x,y" and only y is kept. The number line's last token keeps its quotes, hence expected
        // values such as 193 "2".
        for (int i = 0; i < hud.size() - 1; i++) {
            if (hud.get(i).endsWith("\"" + label + "\"")) {
                String number = hud.get(i + 1);
                return hud.get(i).split(" ")[1].split(",")[1] + " " + number.substring(number.lastIndexOf(' ') + 1);
            }
        }
        // Returned when the label is never drawn, e.g. with its counter off, so the assertion
        // fails showing "none".
        return "none";
    }

    @Test
    void mobCounterCountsKillsInWindowAndResets() throws Exception {
        ConsoleClient client = new ConsoleClient()
                .file("config/manamod.json5", "{\"mobKillCounter\":{\"enabled\":true,\"windowMinutes\":1}}");
        client.send("join play.manacube.com", "sidebar SKYBLOCK | a | b");
        String label = "Mob Counter (1Min): ";
        // Two lines of sidebar end at 180 + 9; the counter is 4 below.
        assertEquals("193 \"2\"", counter(client.send("attack zombie", "kill zombie", "attack zombie", "kill zombie", "hud"),
                label));
        // The window is 1 minute, or 1200 ticks. At tick 1199 the two kills from tick 0 and the
        // skeleton from tick 600 all still count.
        assertEquals("193 \"3\"", counter(client.send("tick 600", "attack skeleton", "kill skeleton", "tick 599", "hud"), label));
        // Tick 1200 pushes the first two kills out of the window, leaving only the skeleton.
        assertEquals("193 \"1\"", counter(client.send("tick 1", "hud"), label));
        // The "quality" search reaches the tab with Reset Count; esc closes the screen before the
        // HUD is read again.
        client.send("modmenu", "type Search quality", "click Reset Count", "esc");
        assertEquals("193 \"0\"", counter(client.send("hud"), label));
        client.stop();
    }

    @Test
    void blockCounterStacksUnderMobCounterAndResets() throws Exception {
        ConsoleClient client = new ConsoleClient()
                .file("config/manamod.json5", "{\"mobKillCounter\":{\"enabled\":true},\"blockBreakCounter\":{\"enabled\":true}}");
        client.send("join play.manacube.com", "sidebar SKYBLOCK | a | b");
        String label = "Blocks Broken (5Min): ";
        List<String> hud = client.send("break minecraft:stone", "break minecraft:stone", "break minecraft:stone", "hud");
        // 204 is 11 below the mob counter's 193, since the mob counter is enabled too and takes
        // the first row.
        assertEquals("204 \"3\"", counter(hud, label));
        // With no windowMinutes set, the labels show a 5-minute window.
        assertEquals("193 \"0\"", counter(hud, "Mob Counter (5Min): "));
        List<String> tree = client.send("modmenu", "type Search quality", "screen");
        // reduce keeps the last Reset Count in the tree. The later count of 1 after one break
        // shows that this button reset the block counter.
        String reset = tree.stream().filter(l -> l.contains("\"Reset Count\"")).reduce((a, b) -> b).orElseThrow().split(" ")[1];
        // The component after the Enable Mob Kill Counter label is its toggle; clicking it turns
        // the mob counter off.
        client.send("click " + reset, "click " + ConsoleClient.after(tree, "Enable Mob Kill Counter"), "esc");
        hud = client.send("break minecraft:dirt", "hud");
        // With the mob counter off, the block counter moves up into its row at 193.
        assertEquals("193 \"1\"", counter(hud, label));
        assertFalse(hud.stream().anyMatch(l -> l.contains("Mob Counter")));
        client.stop();
    }
}

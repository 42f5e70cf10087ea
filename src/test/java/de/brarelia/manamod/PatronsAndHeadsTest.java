/*
 * Checks patron stars in chat and the signer's head in tooltips, starting from the client() setup
 * shared with SvaScreensTest. The patron lists come from two data files that the mod polls. The
 * first test shows a failing list leaving the other in use, a later poll loading it, the
 * Appearance mode changing the marking, and no marking on another host. The second test reads
 * tooltip lines and switches the head off with Show Player Head.
 */
package de.brarelia.manamod;

import static de.brarelia.manamod.SvaScreensTest.client;
import static de.brarelia.manamod.ConsoleClient.has;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Patron highlighting in chat and the signer's head in tooltips (issue 11). */
class PatronsAndHeadsTest {

    @Test
    void patronNamesGetAStarAsTheModeSays() throws Exception {
        // An empty SVA catalog: its poll (tick 160) then has nothing to say in chat.
        ConsoleClient c = client().data("svas/skyblock.json", "[]").data("patrons/patrons.json", "[{\"uuid\":\"a\",\"name\":\"Notch\"}]")
                .data("patrons/patronsplus.json", "[{\"uuid\":\"b\",\"name\":\"Jeb_\"},{\"uuid\":\"c\"}]")
                .data("patrons/patronsplus.status", "503");
        // The patron poll is the scheduler's second: its first run comes on tick 220. The failing list leaves the other in use.
        c.send("join play.manacube.com Steve", "tick 220");
        // until() retypes both lines until a star shows: Notch, from the working list, gets ★
        // before his name, while Jeb_, from the 503 list, stays plain.
        assertEquals(List.of("[chat] ★ Notch: hello", "[chat] Jeb_: hi"), c.until(has("★"), "chat Notch: hello", "chat Jeb_: hi"));
        // The next poll, 30 minutes later, loads it.
        Files.delete(c.data.resolve("patrons/patronsplus.status"));
        // 36000 ticks is 30 minutes at 20 ticks a second.
        c.send("tick 36000");
        c.until(has("★ Jeb_"), "chat Jeb_: hi");
        // Matching ignores colour codes and case, so jeb_ is starred. A name inside the message
        // also gets ★. Only whole names count, so Notchy stays plain, and the action bar is left
        // alone.
        assertEquals(List.of("[chat] [VIP] ★ jeb_: hi ★ Notch", "[chat] Notchy: hi", "[chat] Bob: hello", "[actionbar] Notch"),
                c.send("chat §7[VIP] §fjeb_§7: hi Notch", "chat Notchy: hi", "chat Bob: hello", "actionbar Notch"));
        // This tree is kept so that the component after Star Only can be found again later.
        List<String> tree = c.send("modmenu", "click Appearance", "screen");
        assertEquals(List.of("[screen] none", "[chat] ★ Notch: hello"), c.send("click Star Only", "esc", "chat Notch: hello"));
        // Stars are for ManaCube: none on another server.
        assertEquals(List.of("[chat] Notch: hello"), c.send("leave", "join mc.example.org", "chat Notch: hello"));
        c.send("leave", "join play.manacube.com Steve");
        // Clicks the component after Star Only in the saved tree, after which Notch's line shows
        // no star.
        c.send("modmenu", "click Appearance", "click " + ConsoleClient.after(tree, "Star Only"), "esc");
        assertEquals(List.of("[chat] Notch: hello"), c.send("chat Notch: hello"));
        c.stop();
    }

    @Test
    void signedItemShowsTheSignersHeadWhileEnabled() throws Exception {
        // The SVA tooltip is off, so only the head marker can change the tooltip lines.
        ConsoleClient c = client().file("config/manamod.json5", "{\"api\":{\"sva\":{\"tooltipEnabled\":false}}}");
        List<String> out = c.send("join play.manacube.com", "item 0 {\"name\":\"Trophy\",\"lore\":[\"§7Won 2024\",\"§7Signed by §eSteve\"]}",
                "item 1 {\"name\":\"Signed by Alex\",\"lore\":[\"Made by Alex\",\"Signed by Seventeen_Letters\"]}", "tooltip", "select 1", "tooltip");
        // Only the lore line Signed by Steve gets [head:Steve]. The item name, the Made by line
        // and a 17-letter name, longer than a player name can be, get no head.
        assertEquals(List.of("[tooltip] Trophy", "[tooltip] Won 2024", "[tooltip] Signed by Steve [head:Steve]",
                "[tooltip] Signed by Alex", "[tooltip] Made by Alex", "[tooltip] Signed by Seventeen_Letters"), out.stream().filter(l -> l.startsWith("[tooltip]")).toList());
        String toggle = ConsoleClient.after(c.send("modmenu", "click Quality of Life", "screen"), "Show Player Head");
        // Once the toggle is off, the same tooltip has no head marker.
        assertEquals(List.of("[screen] none", "[tooltip] Trophy", "[tooltip] Won 2024", "[tooltip] Signed by Steve"),
                c.send("click " + toggle, "esc", "select 0", "tooltip"));
        c.stop();
    }
}

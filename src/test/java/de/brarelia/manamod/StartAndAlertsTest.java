/*
 * Checks startup and the chat, drop, clean-chat, fullbright, fishing and item-use features by
 * running a ConsoleClient with scripted commands and counting prefixed output lines. Options are
 * switched by writing config/manamod.json5 before the client starts. Tests that use run() call no
 * stop(), while those that keep a client open with send() end with stop().
 */
package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The start and the chat, drop, clean-chat, fullbright, fishing and item-uses jobs (issue 2). */
class StartAndAlertsTest {

    /**
     * Counts output lines that begin with a tag such as "[sound]" or "[title] Rare Drop!".
     */
    private static long count(List<String> out, String prefix) {
        return out.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    void startCreatesConfigAndInitializes() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // With no commands, the run only starts the client. The default config it writes must
        // contain the dmSound key.
        List<String> out = client.run();
        assertTrue(out.stream().anyMatch(l -> l.contains("ManaMod initialized")), String.join("\n", out));
        assertTrue(Files.readString(client.run.resolve("config/manamod.json5")).contains("dmSound"));
    }

    @Test
    void chatTriggersPlayOncePerCooldownAndSkipOwnEcho() throws Exception {
        ConsoleClient client = new ConsoleClient()
                .file("config/manamod.json5", "{\"triggers\":{\"customKeywords\":[\"diamond\"],\"customSound\":{\"soundId\":\"manamod:bling\",\"cooldownSeconds\":0}}}");
        // The first direct message gives a title and a sound. The second gives a title only,
        // because it falls within the DM cooldown. The mention gives a title and a sound, and
        // "found a diamond" plays the custom bling sound. The player's own "say" line and the
        // later chat line with the same text raise nothing, which leaves three sounds in all.
        List<String> out = client.run("join play.manacube.com Steve", "chat Friend -> you: hi", "chat Friend -> you: again",
                "chat hello Steve", "chat found a diamond", "say nice diamond", "chat Bob: nice diamond", "chat nothing here");
        // The second message within the cooldown shows its title but plays no sound.
        assertEquals(List.of("[title] New Direct Message", "[title] New Direct Message", "[title] You Were Mentioned!",
                "[title] Keyword Match!"), out.stream().filter(l -> l.startsWith("[title]")).toList());
        assertEquals(3, count(out, "[sound]"));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[sound] manamod:bling")));
    }

    @Test
    void dropAlertOnLegendaryAndFragmentOnly() throws Exception {
        // A cooldown of 0 lets every qualifying line alert. Two of the three action-bar lines
        // raise a title, and each title comes with a sound.
        List<String> out = new ConsoleClient().file("config/manamod.json5", "{\"dropAlerts\":{\"cooldownSeconds\":0}}")
                .run("join play.manacube.com", "actionbar You found a legendary sword", "actionbar LEGENDARY drop!",
                        "actionbar You got a Spawner Fragment");
        assertEquals(2, count(out, "[title] Rare Drop!"));
        assertEquals(2, count(out, "[sound]"));
    }

    @Test
    void cleanChatHidesOnlyWhatIsToggled() throws Exception {
        String[] lines = {"join play.manacube.com", "chat [+] Steve", "death death.attack.player Alex", "chat hi all",
                "actionbar You picked up a LEGENDARY Sword"};
        // With default settings the join line, the death message and "hi all" all reach chat. The
        // action-bar line is not counted as chat.
        List<String> all = new ConsoleClient().run(lines);
        assertEquals(3, count(all, "[chat]"));
        List<String> out = new ConsoleClient()
                .file("config/manamod.json5", "{\"cleanChat\":{\"hideJoinMessages\":true,\"hideDeathMessages\":true,"
                        + "\"hideLegendaryDropMessages\":true}}").run(lines);
        assertEquals(List.of("[chat] hi all"), out.stream().filter(l -> l.startsWith("[chat]")).toList());
        // The action bar passes the filter: the drop alert still sees the player's own drop.
        assertTrue(out.contains("[actionbar] You picked up a LEGENDARY Sword") && out.contains("[title] Rare Drop!"), String.join("\n", out));
    }

    @Test
    void fullbrightSetsGammaAndRestoresIt() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // Typing "quality" into the search box filters the mod menu, so the Fullbright toggle can
        // be found in the listing.
        String toggle = ConsoleClient.after(client.send("join play.manacube.com", "modmenu", "type Search quality", "screen"), "Fullbright");
        // The gamma setting is read after a tick: 16.0 while Fullbright is on, and back to 0.5
        // once it is switched off.
        assertTrue(client.send("click " + toggle, "esc", "tick", "gamma").contains("[gamma] 16.0"));
        assertTrue(client.send("modmenu", "type Search quality", "click " + toggle, "esc", "tick", "gamma").contains("[gamma] 0.5"));
        client.stop();
    }

    @Test
    void fishingAlertOncePerBite() throws Exception {
        // The ticks after the bite raise no second alert, so one bite gives exactly one title and
        // one sound.
        List<String> out = new ConsoleClient().run("join play.manacube.com", "cast", "tick", "bite", "tick", "tick 5");
        assertEquals(1, count(out, "[title] Fish On!"));
        assertEquals(1, count(out, "[sound]"));
        // With ACTIONBAR mode, the alert text goes to the action bar.
        List<String> bar = new ConsoleClient().file("config/manamod.json5", "{\"fishingAlert\":{\"messageMode\":\"ACTIONBAR\"}}")
                .run("join play.manacube.com", "cast", "bite", "tick");
        assertTrue(bar.contains("[actionbar] Fish On!"), String.join("\n", bar));
    }

    @Test
    void itemUsesBesideHotbar() throws Exception {
        // Slots 0 and 2 hold paper with a "Uses: N" lore line. Slot 1 is a stone with no lore, so
        // it has no uses to show.
        String[] items = {"join play.manacube.com", "item 0 {\"id\":\"minecraft:paper\",\"name\":\"Pick\",\"lore\":[\"Uses: 12\"]}",
                "item 1 {\"id\":\"minecraft:stone\",\"name\":\"Rock\"}", "item 2 {\"id\":\"minecraft:paper\",\"name\":\"Rod\",\"lore\":[\"Uses: 3\"]}"};
        ConsoleClient held = new ConsoleClient();
        held.send(items);
        // By default only the held item's uses are drawn: "Pick: 12", and nothing for the rod in
        // slot 2.
        List<String> pick = held.send("select 0", "hud");
        assertTrue(pick.stream().anyMatch(l -> l.endsWith("\"Pick: 12\"")), String.join("\n", pick));
        assertFalse(pick.stream().anyMatch(l -> l.contains("Rod")));
        // Holding the stone draws no "name: count" line at all.
        assertFalse(held.send("select 1", "hud").stream().anyMatch(l -> l.contains(": ")));
        held.stop();
        // The HOTBAR source draws every hotbar item that has uses, so both Pick and Rod appear.
        ConsoleClient all = new ConsoleClient().file("config/manamod.json5", "{\"itemUses\":{\"source\":\"HOTBAR\"}}");
        all.send(items);
        List<String> hotbar = all.run("hud");
        assertTrue(hotbar.stream().anyMatch(l -> l.endsWith("\"Pick: 12\"")), String.join("\n", hotbar));
        assertTrue(hotbar.stream().anyMatch(l -> l.endsWith("\"Rod: 3\"")));
    }
}

/*
 * Drives the HUD through a running ConsoleClient to check the event panel's booster, cooldown and
 * stats footer sections. Each test types chat, item, tick and sleep commands, reads the drawn
 * texts with ConsoleClient.drawn and compares them in drawing order. Every test then stops its
 * client and starts a fresh one whose config/manamod.json5 turns the section off, expecting
 * nothing drawn at all. The timing checks rest on real sleeps, so countdowns are compared with a
 * second's slack.
 */
package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The event panel's booster, cooldown and stats sections (issue 6). */
class EventPanelSectionsTest {

    @Test
    void boosterCountsDownRestartsAndEnds() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // Three announcements of different kinds: the §e colour code inside the first still counts
        // as Sell, and "an" before MCMMO is accepted as well as "a".
        List<String> out = ConsoleClient.drawn(client.send("join localhost", "chat Steve activated a §eSell Booster for 1h",
                "chat Alex activated a Mob Head Booster for 1s", "chat Bob activated an MCMMO Booster for 1h 30m", "hud"));
        // Soonest to end first, each with its kind's emoji.
        assertEquals(List.of("ACTIVE BOOSTERS", "💀", "Mob Head", "1s", "💰", "Sell", "1h 00m", "⚔", "MCMMO", "1h 30m"), out);
        // The same kind again restarts it; the one whose time ran out leaves.
        out = ConsoleClient.drawn(client.send("chat Alex activated a Sell Booster for 45m", "sleep 1.1", "hud"));
        // 1.1 s after restarting Sell at 45m it reads 44m 58s or 44m 59s depending on timing, so
        // the regex masks the last digit to "44m 5" before comparing. MCMMO drops from 1h 30m to
        // 1h 29m, and the 1s Mob Head booster is gone.
        assertEquals(List.of("ACTIVE BOOSTERS", "💰", "Sell", "44m 5", "⚔", "MCMMO", "1h 29m"),
                out.stream().map(t -> t.replaceAll("^44m 5\\ds$", "44m 5")).toList());
        client.stop();
        // A new ConsoleClient gets its own temporary run folder, so this disabled config never
        // reaches the client above.
        List<String> off = new ConsoleClient().file("config/manamod.json5", "{\"boosterTracker\":{\"enabled\":false}}")
                .run("join localhost", "chat Steve activated a Sell Booster for 1h", "hud");
        assertEquals(List.of(), ConsoleClient.drawn(off));
    }

    @Test
    void cooldownStartsOnUseAndIsNotRestarted() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // Slot 2's lore has no Cooldown line, so using it starts nothing. The Bomb in slot 1 is
        // only attacked with, yet it is expected on the panel. Colour codes are stripped, so
        // "§e30s" is read as 30s.
        List<String> out = ConsoleClient.drawn(client.send("join localhost",
                "item 0 {\"id\":\"minecraft:potion\",\"name\":\"§bSpeed Potion\",\"lore\":[\"§7Cooldown: §e30s\"]}",
                "item 1 {\"id\":\"minecraft:tnt\",\"name\":\"Bomb\",\"lore\":[\"Cooldown: 5m\"]}",
                "item 2 {\"id\":\"minecraft:paper\",\"name\":\"Note\",\"lore\":[\"Uses: 3\"]}",
                "select 2", "use", "select 1", "attack zombie", "select 0", "use", "hud"));
        // Under a minute shows as "30s"; from a minute up the seconds are padded, as in "5m 00s".
        assertEquals(List.of("COOLDOWNS", "⏳", "Speed Potion", "30s", "⏳", "Bomb", "5m 00s"), out);
        out = ConsoleClient.drawn(client.send("sleep 1.1", "use", "hud"));
        // Using the potion again must not restart it, so after 1.1 s it reads 29s, not 30s; 28s is
        // also accepted because process timing can cross a second boundary.
        assertTrue(out.contains("29s") || out.contains("28s"), out.toString());
        client.stop();
        List<String> off = new ConsoleClient().file("config/manamod.json5", "{\"consumableCooldowns\":{\"enabled\":false}}")
                .run("join localhost", "item 0 {\"id\":\"minecraft:potion\",\"name\":\"Potion\",\"lore\":[\"Cooldown: 30s\"]}", "use", "hud");
        assertEquals(List.of(), ConsoleClient.drawn(off));
    }

    @Test
    void statsFooterShowsLastFetchedValues() throws Exception {
        // The name-based UUID of "OfflinePlayer:Steve", which keys the data files below so that
        // they match the player who joins as Steve.
        String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();
        ConsoleClient client = new ConsoleClient().file("config/manamod.json5", "{\"api\":{\"statsFooter\":{\"enabled\":true,\"refreshMinutes\":1}}}")
                .data("cubits/" + uuid + ".json", "{\"cubits\":1234567}")
                .data("manalevel/" + uuid + ".json", "{\"uuid\":\"" + uuid + "\",\"totalExp\":9876543}");
        // The stats poller is the third registered with PollScheduler: its first run is 280 ticks after joining.
        assertEquals(List.of(), ConsoleClient.drawn(client.send("join play.manacube.com Steve", "hud")), "before the first answer");
        // The fetch answers after the tick, so the loop redraws every 0.1 s, up to 50 times (about
        // 5 s), until both numbers show.
        List<String> out = ConsoleClient.drawn(client.send("tick 280"));
        for (int i = 0; i < 50 && !(out.contains("9,876,543") && out.contains("1,234,567")); i++) out = ConsoleClient.drawn(client.send("sleep 0.1", "hud"));
        // Numbers are drawn with comma grouping: 1234567 becomes 1,234,567.
        assertEquals(List.of("CUBITS", "1,234,567", "MANA XP", "9,876,543"), out);
        // The next poll, a minute later: a new value shows; a failed fetch keeps the last one.
        client.data("cubits/" + uuid + ".json", "{\"cubits\":5000.4}").data("manalevel/" + uuid + ".status", "503");
        // 1200 ticks is one minute at 20 ticks a second, the refreshMinutes set above.
        out = ConsoleClient.drawn(client.send("tick 1200"));
        for (int i = 0; i < 50 && !out.contains("5,000"); i++) out = ConsoleClient.drawn(client.send("sleep 0.1", "hud"));
        // 5000.4 shows as 5,000, dropping the fraction. The .status file of 503 makes the Mana XP
        // fetch fail, so the earlier 9,876,543 stays.
        assertEquals(List.of("CUBITS", "5,000", "MANA XP", "9,876,543"), out);
        // Leaving the server clears them.
        assertEquals(List.of(), ConsoleClient.drawn(client.send("leave", "join mc.hypixel.net Alex", "tick", "hud")));
        client.stop();
        // Without enabled true the footer stays off, even with a refresh time and data present.
        // Tick 300 passes the first poll at 280, and the half second leaves time for a fetch.
        List<String> off = new ConsoleClient().file("config/manamod.json5", "{\"api\":{\"statsFooter\":{\"refreshMinutes\":1}}}")
                .data("cubits/" + uuid + ".json", "{\"cubits\":1}").run("join play.manacube.com Steve", "tick 300", "sleep 0.5", "hud");
        assertEquals(List.of(), ConsoleClient.drawn(off));
    }
}

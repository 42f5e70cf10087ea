package de.brarelia.manamod;

import static de.brarelia.manamod.ConsoleClient.after;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.server.StandIns;

/** The outside servers' stand-ins and the server detection: SVA catalog, presence, Discord, automatic server (issue 4). */
class OutsideServersTest {

    private static boolean any(List<String> out, String text) {
        return out.stream().anyMatch(l -> l.contains(text));
    }

    @Test
    void svaCatalogLoadsOnlyOnManaCubeAndReportsFailure() throws Exception {
        // Two entries, so the expected "loaded: 2 items" counts the array's elements.
        String catalog = "[{\"itemType\":\"a\"},{\"itemType\":\"b\"}]";
        ConsoleClient client = new ConsoleClient().data("svas/skyblock.json", catalog);
        // Tick 160 reaches the catalog poll's first run; until() then waits for the result line.
        client.send("join play.manacube.com", "tick 160");
        client.until(ConsoleClient.has("SVA catalog loaded: 2 items"), "sleep 0.2");
        client.stop();

        // A .status file of 503 sits beside the catalog, and the expected chat message reports it
        // as HTTP 503.
        ConsoleClient failing = new ConsoleClient().data("svas/skyblock.json", catalog).data("svas/skyblock.status", "503");
        failing.send("join play.manacube.com", "tick 160");
        failing.until(ConsoleClient.has("[chat] [ManaMod] Failed to load the SVA catalog (HTTP 503"), "sleep 0.2");
        failing.stop();

        // Elsewhere the countdown waits; with onlyOnManaCube off it runs anywhere.
        ConsoleClient other = new ConsoleClient().data("svas/skyblock.json", catalog);
        // On another host, 400 ticks and a second of waiting go past the poll time, yet no SVA
        // catalog line appears.
        assertFalse(any(other.send("join play.other.net", "tick 400", "sleep 1"), "SVA catalog"));
        // The "settings" search shows the tab holding this toggle; after() gives the toggle's #n.
        String toggle = after(other.send("modmenu", "type Search settings", "screen"), "Only Poll API on ManaCube Servers");
        // Once the toggle is off, another 160 ticks let the poll run on this host.
        other.send("click " + toggle, "esc", "tick 160");
        other.until(ConsoleClient.has("SVA catalog loaded: 2 items"), "sleep 0.2");
        other.stop();
    }

    @Test
    void presenceMarksManaModUsersInTab() throws Exception {
        String backend = "http://127.0.0.1:" + StandIns.startBackend();
        HttpClient http = HttpClient.newHttpClient();
        UUID alex = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes(UTF_8));
        http.send(HttpRequest.newBuilder(URI.create(backend + "/heartbeat")).POST(HttpRequest.BodyPublishers.ofString(
                "{\"uuid\":\"" + alex + "\",\"username\":\"Alex\",\"server\":\"SKYBLOCK\"}")).build(), HttpResponse.BodyHandlers.discarding());
        ConsoleClient client = new ConsoleClient();
        client.properties.add("-Dmanamod.presenceUrl=" + backend);
        client.send("join play.manacube.com Steve", "sidebar §aSKYBLOCK", "players Alex Bob", "tick");
        // Only Alex, who sent a heartbeat, gets the ✦ mark; Bob is listed plain.
        assertTrue(client.until(ConsoleClient.has("[tablist] ✦ Alex"), "sleep 0.2", "tablist").contains("[tablist] Bob"));

        String toggle = after(client.send("modmenu", "type Search quality", "screen"), "Highlight ManaMod Users in Tab");
        // Turning the highlight off lists Alex plain; clicking the same #n again brings the mark
        // back.
        assertTrue(client.send("click " + toggle, "esc", "tablist").contains("[tablist] Alex"));
        assertTrue(client.send("modmenu", "type Search quality", "click " + toggle, "esc", "tablist").contains("[tablist] ✦ Alex"));
        // Off the server (the lobby) the set is cleared.
        assertTrue(client.send("sidebar Lobby", "tick", "tablist").contains("[tablist] Alex"));
        client.stop();
        // The client ran as Steve on SKYBLOCK, so the backend's online list for that server must
        // now hold Steve.
        String online = http.send(HttpRequest.newBuilder(URI.create(backend + "/online?server=SKYBLOCK")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(online.contains("\"Steve\""), online);
    }

    @Test
    void discordPresenceFollowsTheServer() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // Taking out noDiscord lets the client start its Discord presence.
        client.properties.remove("-Dmanamod.noDiscord=true");
        // Its own socket folder, so no other client on this machine talks to this Discord stand-in.
        client.env.put("XDG_RUNTIME_DIR", Files.createDirectories(client.run.resolve("xdg")).toString());
        // Before joining any server, the state reads In the menus.
        client.until(ConsoleClient.has("[discord] state: In the menus"), "sleep 0.2");
        client.send("join play.manacube.com", "sidebar SKYBLOCK");
        client.until(ConsoleClient.has("[discord] state: On SkyBlock"), "sleep 1");
        // The tree quotes label texts, so this picks the label line itself and not another line
        // that contains the same words.
        String toggle = after(client.send("modmenu", "type Search quality", "screen"), "Label \"Discord Rich Presence\"");
        client.send("click " + toggle, "esc");
        // Turning the setting off clears the presence instead of leaving the last state shown.
        client.until(ConsoleClient.has("[discord] cleared"), "sleep 1");
        client.stop();
    }

    @Test
    void automaticSelectionFollowsTheServer() throws Exception {
        // Builds a four-item KitPvP catalog, each item with a display name and EFFECTS lore.
        StringBuilder items = new StringBuilder("[");
        for (int i = 0; i < 4; i++) items.append(i > 0 ? "," : "").append("{\"itemType\":\"k").append(i)
                .append("\",\"displayName\":\"Kit ").append(i).append("\",\"lore\":[\"EFFECTS\",\"does ").append(i).append("\"]}");
        ConsoleClient client = new ConsoleClient().data("svas/kitpvp.json", items + "]");
        // The §6§l codes in the title still select KitPvP, whose events include Capture The Flag
        // but not ManaPond.
        List<String> kitpvp = client.send("join play.manacube.com", "sidebar §6§lKITPVP", "tick", "hud");
        assertTrue(any(kitpvp, "Capture The Flag") && !any(kitpvp, "ManaPond"), String.join("\n", kitpvp));
        // F7 and Start Quiz open QuizScreen, with the kitpvp catalog served.
        client.send("key F7", "click Start Quiz");
        client.until(ConsoleClient.has("[screen] QuizScreen"), "sleep 0.2");

        List<String> skyblock = client.send("esc", "sidebar SKYBLOCK", "tick", "hud");
        assertTrue(any(skyblock, "\"EVENTS\"") && !any(skyblock, "Capture The Flag") && !any(skyblock, "Sumo KOTH"));
        client.send("key F7", "click Start Quiz");
        // No skyblock.json is served here, so the same steps end in Failed to load items.
        client.until(ConsoleClient.has("Failed to load items."), "sleep 0.2", "screen");
        // A SkyBlock sidebar off ManaCube, and the lobby, are no server: no events.
        assertFalse(any(client.send("esc", "join play.other.net", "sidebar SKYBLOCK", "tick", "hud"), "EVENTS"));
        assertFalse(any(client.send("join play.manacube.com", "sidebar Lobby", "tick", "hud"), "EVENTS"));
        client.stop();
    }
}

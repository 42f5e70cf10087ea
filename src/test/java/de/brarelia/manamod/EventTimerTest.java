package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The event panel and its title warnings (issue 5), on schedules built from the current time. */
class EventTimerTest {
    /** The minute (of epoch time) the schedules are built from; event starts are whole minutes after it. */
    private final long minute = System.currentTimeMillis() / 60_000;

    /** An event starting {@code inMinutes} after {@link #minute} (negative: already started), once a day. */
    private String event(String name, long inMinutes, int durationMinutes) {
        return "{\"name\":\"" + name + "\",\"emoji\":\"*\",\"everyMinutes\":1440,\"startMinute\":"
                + Math.floorMod(minute + inMinutes, 1440) + ",\"durationMinutes\":" + durationMinutes + "}";
    }

    /** A resources folder whose events.json gives SkyBlock these events. */
    private static Path schedule(String... events) throws Exception {
        Path folder = Files.createTempDirectory("manamod-events");
        Files.createDirectories(folder.resolve("assets/manamod"));
        Files.writeString(folder.resolve("assets/manamod/events.json"),
                "{\"servers\":{\"SKYBLOCK\":[" + String.join(",", events) + "]}}");
        return folder;
    }

    /** Seconds in a countdown as the panel shows it ("1h 05m", "13m 24s", "45s"). */
    private static long seconds(String countdown) {
        long s = 0;
        for (Matcher m = Pattern.compile("(\\d+)([hms])").matcher(countdown); m.find(); )
            s += Long.parseLong(m.group(1)) * switch (m.group(2)) { case "h" -> 3600; case "m" -> 60; default -> 1; };
        return s;
    }

    private static String text(String line) {
        return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
    }

    /** The text drawn right after the line that draws {@code label}. */
    private static String next(List<String> out, String label) {
        for (int i = 0; i < out.size() - 1; i++) if (out.get(i).endsWith("\"" + label + "\"")) return text(out.get(i + 1));
        throw new AssertionError(label + " not drawn in\n" + String.join("\n", out));
    }

    /** Seconds until the start {@code inMinutes} after {@link #minute}. */
    private long until(long inMinutes) {
        return (minute + inMinutes) * 60 - System.currentTimeMillis() / 1000;
    }

    @Test
    void panelShowsEnabledEventsSoonestFirstOnSkyblock() throws Exception {
        ConsoleClient client = new ConsoleClient().resources(schedule(event("KOTH", 30, 10), event("ManaPond", -1, 10),
                        event("Frenzy", 5, 10), event("Volcano", 90, 10), event("Boss Spawn", 200, 10)))
                .file("config/manamod.json5", "{\"eventDisplay\":{\"maxVisibleEvents\":3,\"frenzy\":false}}");
        assertEquals(List.of(), ConsoleClient.drawn(client.send("join play.manacube.com", "hud")), "no server, no events");
        List<String> out = client.send("sidebar §bSKYBLOCK", "tick", "hud");
        // Running first, then the next starts; Frenzy is switched off and Boss Spawn is past the row limit.
        assertEquals(List.of("EVENTS", "ManaPond", "KOTH", "Volcano"),
                ConsoleClient.drawn(out).stream().filter(t -> t.matches("[A-Za-z ]+")).toList());
        assertTrue(next(out, "ManaPond").startsWith("LIVE "));
        assertTrue(Math.abs(seconds(next(out, "ManaPond")) - until(9)) <= 3, next(out, "ManaPond"));
        assertTrue(Math.abs(seconds(next(out, "KOTH")) - until(30)) <= 3, next(out, "KOTH"));
        assertTrue(next(out, "Volcano").matches("1h \\d\\dm") && Math.abs(seconds(next(out, "Volcano")) - until(90)) < 63);
        // ManaPond has an eventColors entry; KOTH has none and takes the fixed colour.
        assertTrue(out.stream().anyMatch(l -> l.contains("#FF4A90D9 \"*\"")));
        assertTrue(out.stream().anyMatch(l -> l.contains("#FF3AA856 \"*\"")));
        assertEquals(List.of(), ConsoleClient.drawn(client.send("key F1", "hud")), "HUD hidden");
        assertEquals(List.of(), ConsoleClient.drawn(client.send("key F1", "leave", "hud")), "in the menus");
        client.stop();
    }

    @Test
    void pickedServerShowsItsScheduleAndDisabledPanelNothing() throws Exception {
        List<String> out = new ConsoleClient().file("config/manamod.json5", "{\"eventDisplay\":{\"serverSelection\":\"KITPVP\"}}")
                .run("join localhost", "hud");
        assertEquals(List.of("Capture The Flag", "EVENTS", "KOTH", "Last Player Standing", "Sumo KOTH", "Team Deathmatch"),
                ConsoleClient.drawn(out).stream().filter(t -> t.matches("[A-Za-z ]+")).sorted().toList());
        List<String> off = new ConsoleClient().file("config/manamod.json5", "{\"hud\":{\"enabled\":false}}")
                .run("join play.manacube.com", "sidebar SKYBLOCK", "tick", "hud");
        assertEquals(List.of(), ConsoleClient.drawn(off));
    }

    @Test
    void warningTitlesOnceAtFiveAndAtOneMinute() throws Exception {
        // One event a minute apart, so that whenever the client is up, the next whole minute is one's 1-minute mark.
        List<String> near = new ArrayList<>();
        for (int i = 2; i <= 5; i++) near.add(event("Event" + i, i, 10));
        near.add(event("Far", 9, 10));
        near.add(event("Frenzy", 3, 10));
        ConsoleClient client = new ConsoleClient().resources(schedule(near.toArray(String[]::new)))
                .file("config/manamod.json5", "{\"eventDisplay\":{\"frenzy\":false}}");
        List<String> out = new ArrayList<>(client.send("join play.manacube.com", "sidebar SKYBLOCK", "tick 20"));
        long now = System.currentTimeMillis();
        long mark = (now / 60_000 + 1) * 60_000;
        String crossing = "Event" + (mark / 60_000 + 1 - minute);
        out.addAll(client.send(String.format(java.util.Locale.ROOT, "sleep %.2f", (mark - now + 500) / 1000.0), "tick 5"));
        out.addAll(client.stop());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < out.size(); i++)
            if (out.get(i).startsWith("[title] ")) titles.add(out.get(i).substring(8) + " " + (seconds(out.get(i + 1)) > 60 ? 5 : 1));
        // Each start warns once per stage; the event whose 1-minute mark was crossed warned at both, in order.
        assertEquals(titles.stream().distinct().toList(), titles, String.join("\n", out));
        assertTrue(titles.indexOf(crossing + " 5") >= 0 && titles.indexOf(crossing + " 5") < titles.indexOf(crossing + " 1"),
                crossing + " in " + titles);
        assertTrue(titles.contains("Event5 5"));
        assertFalse(titles.stream().anyMatch(t -> t.startsWith("Far") || t.startsWith("Frenzy")), titles.toString());

        // No titles with both warnings off, nor with the event timer off.
        for (String config : List.of("{\"eventDisplay\":{\"fiveMinuteWarningEnabled\":false,\"oneMinuteWarningEnabled\":false}}",
                "{\"hud\":{\"enabled\":false}}")) {
            List<String> off = new ConsoleClient().resources(schedule(near.get(3),
                            "{\"name\":\"KOTH\",\"emoji\":\"*\",\"everyMinutes\":1,\"startMinute\":0,\"durationMinutes\":0}"))
                    .file("config/manamod.json5", config).run("join play.manacube.com", "sidebar SKYBLOCK", "tick 20");
            assertFalse(off.stream().anyMatch(l -> l.startsWith("[title]")), config + "\n" + String.join("\n", off));
        }
    }
}

/*
 * Tests the F8 SVA list screen, the circulation tooltip, custom hearts and player comparison
 * against data files given to the client. Catalogs live in svas/<server>.json, a player's owned
 * items in svas/<server>/<uuid>.json, name-to-UUID mappings in profiles.json, and
 * svas/skyblock.status makes the catalog fail with that status. Catalogs and ownership load
 * asynchronously, so the tests poll the screen, HUD or tooltip with until() before asserting. The
 * cells() helper reduces a screen listing to the shown SVA names.
 */
package de.brarelia.manamod;

import static de.brarelia.manamod.ConsoleClient.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The SVA list (F8) and the SVA circulation tooltip (issue 9). */
class SvaScreensTest {
    /**
     * Four entries. Only fire_sword has a circulation (1234), sun_hat has no lore, and "Plain
     * Rock" has no colour code.
     */
    private static final String CATALOG = "[{\"itemType\":\"fire_sword\",\"material\":\"DIAMOND_SWORD\",\"displayName\":\"&cFire Sword\","
            + "\"circulation\":1234,\"lore\":[\"&7Burns foes\"]},{\"itemType\":\"ice_pick\",\"material\":\"DIAMOND_PICKAXE\","
            + "\"displayName\":\"&bIce Pick\",\"lore\":[\"&7Cold as frost\"]},{\"itemType\":\"sun_hat\",\"material\":\"GOLDEN_HELMET\","
            + "\"displayName\":\"&eSun Hat\"},{\"itemType\":\"plain\",\"material\":\"STONE\",\"displayName\":\"Plain Rock\"}]";
    /**
     * Alex's fixed UUID; profiles.json maps the name to it so the compare lookup can find the
     * owned file.
     */
    private static final String ALEX = "11111111-2222-3333-4444-555555555555";

    /** A client logging only warnings and errors, so that no late log line lands among a command's output. */
    static ConsoleClient client() throws IOException {
        ConsoleClient c = new ConsoleClient();
        // Sets the SLF4J simple logger's default level for the launched client.
        c.properties.add("-Dorg.slf4j.simpleLogger.defaultLogLevel=warn");
        return c;
    }

    /** The SVA names of the grid cells in a screen listing. */
    private static List<String> cells(List<String> tree) {
        // The regex keeps the quoted text after "tooltip", for example "Fire Sword".
        return tree.stream().filter(l -> l.contains("SvaGridItem tooltip")).map(l -> l.replaceAll(".*tooltip \"(.*)\"", "$1")).toList();
    }

    private static long count(List<String> out, String text) {
        return out.stream().filter(l -> l.contains(text)).count();
    }

    private static ConsoleClient svaClient() throws Exception {
        // Offline players get a name-based (version 3) UUID made from "OfflinePlayer:" plus the
        // name, so Steve's owned file is keyed by that. It lists "FIRE_SWORD" in upper case, yet
        // the fire_sword cell is later marked owned.
        String steve = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();
        ConsoleClient c = client().data("svas/skyblock.json", CATALOG)
                .data("svas/skyblock/" + steve + ".json", "[{\"id\":1,\"itemType\":\"FIRE_SWORD\"}]")
                .data("svas/skyblock/" + ALEX + ".json", "[{\"id\":2,\"itemType\":\"ice_pick\"},{\"id\":3,\"itemType\":\"sun_hat\"}]")
                .data("profiles.json", "{\"Alex\":\"" + ALEX + "\"}");
        c.send("join play.manacube.com Steve", "key F8");
        // The last catalog entry appearing means the whole grid is drawn.
        c.until(has("Plain Rock"), "screen");
        return c;
    }

    @Test
    void listSearchesFiltersOwnedAndSwitchesServer() throws Exception {
        ConsoleClient c = svaClient();
        // "FROST" finds Ice Pick through its lore "Cold as frost", so the search looks at lore and
        // ignores case.
        assertEquals(List.of("Ice Pick"), cells(c.send("type Search SVAs... FROST", "screen")));
        assertEquals(List.of("Sun Hat"), cells(c.send("type #3 sun", "screen")));
        // Ownership arrives on its own; re-typing repaints the grid until the owned cell is orange.
        List<String> drawn = c.until(has("#FFFF9900"), "type #3", "render");
        assertEquals(1, count(drawn, "[outline] 12,113 36x36 #FFFF9900"), String.join("\n", drawn));
        assertEquals(List.of("Fire Sword"), cells(c.send("click Only Owned", "screen")));
        // Each server choice fetches its catalog anew: the changed file shows.
        c.data("svas/skyblock.json", "[{\"itemType\":\"ice_pick\",\"displayName\":\"Ice Pick\"}]");
        // The second click turns Only Owned off before the server changes, so the whole new
        // catalog shows.
        c.send("click Only Owned", "click Server");
        List<String> tree = c.until(out -> cells(out).equals(List.of("Ice Pick")), "screen");
        assertTrue(tree.contains("[tree] #2 Button \"Server: SkyBlock\" #FF6F6F6F"), String.join("\n", tree));
        // A slow fetch for the server passed over does not replace the shown server's catalog, and
        // an '&' before no code stays an '&'.
        c.data("svas/survival.json", "[{\"itemType\":\"slow\",\"displayName\":\"Slow\",\"pad\":\"" + "x".repeat(30_000_000) + "\"}]")
                .data("svas/kitpvp.json", "[{\"itemType\":\"salt\",\"displayName\":\"&aSalt & Pepper\"}]");
        c.send("click Server", "click Server");
        c.until(has("Salt & Pepper"), "screen");
        tree = c.send("sleep 2", "screen");
        assertEquals(List.of("Salt & Pepper"), cells(tree), String.join("\n", tree));
        assertTrue(tree.contains("[tree] #2 Button \"Server: KitPvP\" #FF6F6F6F"));
        c.stop();
    }

    @Test
    void compareMarksTheOtherPlayersSvasAndCellsAct() throws Exception {
        ConsoleClient c = svaClient();
        // The name is typed in lower case and still resolves, and the label keeps the typed
        // spelling.
        c.send("type Compare with username... alex", "click Compare");
        assertTrue(c.until(has("Comparing"), "screen").contains("[tree] #9 Label \"Comparing with alex (2 SVAs)\""));
        // Alex's two SVAs each get an outline in the compare colour.
        assertEquals(2, count(c.send("render"), "36x36 #FF3399FF"));
        c.send("type #7 Nobody", "click Compare");
        // An unknown player clears the marks. So does the empty name sent below, which also blanks
        // the label.
        c.until(has("Player \"Nobody\" not found"), "screen");
        assertEquals(0, count(c.send("render"), "#FF3399FF"));
        c.send("type #7 alex", "click Compare");
        c.until(has("Comparing"), "screen");
        assertTrue(c.send("type #7 ", "click Compare", "screen").contains("[tree] #9 Label \"\""));
        assertEquals(0, count(c.send("render"), "#FF3399FF"));

        // A left click on a cell closes the screen and runs an auction search for its display
        // name, without colour codes.
        assertEquals(List.of("[screen] none", "[sent command] ah search Ice Pick"), c.send("click #11"));
        c.send("key F8");
        c.until(has("Plain Rock"), "screen");
        // A right click makes that SVA the Custom Hearts choice.
        assertEquals(List.of("[screen] none", "[chat] [ManaMod] Custom Hearts set to Sun Hat."), c.send("rclick #12"));
        // The Appearance tab names the choice once the catalog poll has loaded it.
        c.send("tick 160");
        c.until(has("Currently selected: Sun Hat"), "modmenu", "click Appearance", "screen", "esc");
        // The comparison reads the server chosen with the server button.
        c.data("svas/survival/" + ALEX + ".json", "[{\"id\":4,\"itemType\":\"plain\"}]");
        c.send("key F8", "click Server", "click Server", "type Compare with username... alex", "click Compare");
        assertTrue(c.until(has("Comparing"), "screen").contains("[tree] #9 Label \"Comparing with alex (1 SVAs)\""));
        c.stop();
    }

    @Test
    void customHeartsDrawTheChosenSvaOnTheHeartOutlines() throws Exception {
        ConsoleClient c = client().data("svas/skyblock.json", CATALOG)
                .file("config/manamod.json5", "{\"customHearts\":{\"enabled\":true,\"itemType\":\"SUN_HAT\"}}");
        c.send("join play.manacube.com", "tick 160");
        // The helmet is drawn over the heart containers. The first sits at x 229 and the tenth at
        // 229 + 9·8 = 301, as hearts are 8 pixels apart.
        List<String> hud = c.until(has("[item] 229,321 minecraft:golden_helmet"), "hud");
        assertTrue(hud.containsAll(List.of("[heart] 229,321 container", "[item] 301,321 minecraft:golden_helmet")), String.join("\n", hud));
        assertEquals(0, count(hud, "full"));
        String toggle = ConsoleClient.after(c.send("modmenu", "click Appearance", "screen"), "Enable Custom Hearts");
        hud = c.send("click " + toggle, "esc", "hud");
        // Switched off, the ten plain full hearts return and no items are drawn.
        assertEquals(10, count(hud, "full"));
        assertEquals(0, count(hud, "[item]"));
        c.stop();
    }

    @Test
    void tooltipShowsCirculationOfCatalogSvasOnly() throws Exception {
        ConsoleClient c = client().data("svas/skyblock.json", CATALOG);
        // The name carries a '§' colour code that the tooltip strips.
        String sword = "item 0 {\"id\":\"minecraft:diamond_sword\",\"name\":\"§cFire Sword\"}";
        // Off ManaCube the catalog is not loaded: "Only Poll API on ManaCube Servers" is on.
        assertFalse(has("Circulation").test(c.send("join mc.example.net", sword, "tooltip", "sleep 0.3", "tooltip")));
        c.send("leave", "join play.manacube.com", sword, "item 1 {\"name\":\"Fire Swords\"}");
        // The circulation 1234 is printed with a thousands separator. "Fire Swords" gets nothing,
        // so names must match exactly.
        assertEquals(List.of("[tooltip] Fire Sword", "[tooltip] Circulation: 1,234"), c.until(has("Circulation"), "tooltip"));
        assertEquals(List.of("[tooltip] Fire Swords"), c.send("select 1", "tooltip"));
        String toggle = ConsoleClient.after(c.send("modmenu", "click Settings", "screen"), "Show SVA Circulation");
        // With the option off, the tooltip shows only the name.
        assertEquals(List.of("[screen] none", "[tooltip] Fire Sword"), c.send("click " + toggle, "esc", "select 0", "tooltip"));
        c.stop();
    }

    @Test
    void failedCatalogSaysSoOnceNotOnEveryTooltip() throws Exception {
        ConsoleClient c = client().data("svas/skyblock.status", "503");
        c.send("join play.manacube.com", "item 0 {\"name\":\"Fire Sword\"}");
        // The failure note appears in a tooltip once. Later tooltips, even after a wait, do not
        // repeat it.
        c.until(has("Failed to load the SVA catalog (HTTP 503"), "tooltip");
        assertFalse(has("Failed").test(c.send("tooltip", "sleep 0.3", "tooltip")));
        c.stop();
    }
}

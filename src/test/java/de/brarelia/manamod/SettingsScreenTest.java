/*
 * Exercises the Mod Menu settings screen and config/manamod.json5 through screen tree dumps. In
 * each "[tree] #n Type ..." line, num() or after() picks the #n that the click and type commands
 * use. The tests open every tab, change settings and check them after a restart, use the reset
 * buttons and the colour picker, and read the written file back with config(). The last test
 * covers carrying over an older config/manamod.json.
 */
package de.brarelia.manamod;

import static de.brarelia.manamod.ConsoleClient.after;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The settings screen from Mod Menu on the owo-lib replacement, and the config file (issue 3). */
class SettingsScreenTest {

    /** The number (#n) of the first tree line that contains {@code text}. */
    private static String num(List<String> tree, String text) {
        // When nothing matches, fails with the whole tree in the message instead of a bare
        // NoSuchElementException.
        return tree.stream().filter(l -> l.contains(text)).findFirst().orElseThrow(() -> new AssertionError(text + " in\n"
                + String.join("\n", tree))).split(" ")[1];
    }

    private static JsonObject config(ConsoleClient client) throws Exception {
        // Gson's JsonParser reads the file, so the json5 the mod writes must be text that Gson
        // accepts.
        return JsonParser.parseString(Files.readString(client.run.resolve("config/manamod.json5"))).getAsJsonObject();
    }

    @Test
    void everyCategoryAndTabBuildsAndSearchJumps() throws Exception {
        ConsoleClient client = new ConsoleClient();
        // Reads the built fabric.mod.json under target/classes; the regex replaces the whole text
        // with the value of a "version" key.
        String version = Files.readString(java.nio.file.Path.of("target/classes/fabric.mod.json"))
                .replaceAll("(?s).*\"version\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // Component #2 of the first screen is the version label, prefixed with "v".
        assertTrue(client.send("modmenu", "screen").contains("[tree] #2 Label \"v" + version + "\""));
        for (String tab : List.of("Task Tracker", "Item Uses", "Alerts", "Drop Alerts", "Fishing Alert", "Quality of Life",
                "Appearance", "Sounds", "Settings", "HUD", "Booster Tracker", "Player Stats Footer", "Sections", "HUD Editor", "Event Timer")) {
            List<String> out = client.send("click " + tab, "screen");
            // Every tab must build more than 17 lines, all of them tree lines, so an error line or
            // a near-empty tab fails with that tab's dump.
            assertTrue(out.size() > 17 && out.stream().allMatch(l -> l.startsWith("[tree]")), tab + ":\n" + String.join("\n", out));
        }
        // A category label matches before the tabs; a tab of the open category changes only the tab.
        assertTrue(client.send("type Search alert", "screen").stream().anyMatch(l -> l.contains("Direct Message Trigger")));
        // The "fish" search reaches the Fishing Alert settings.
        assertTrue(client.send("type Search fish", "screen").stream().anyMatch(l -> l.contains("Enable Fishing Alert")));
        client.stop();
    }

    @Test
    void changesSurviveRestart() throws Exception {
        ConsoleClient client = new ConsoleClient();
        List<String> tree = client.send("modmenu", "click Booster Tracker", "screen");
        // Flips Enable Booster Tracker; reading "ToggleSwitch off" after the restart shows that it
        // starts on.
        client.send("click " + after(tree, "Enable Booster Tracker"));
        tree = client.send("click HUD Editor", "screen");
        // "type #n value" sets the slider after X Offset to 42, inside its 0..500 range.
        client.send("type " + after(tree, "X Offset") + " 42");
        tree = client.send("type Search fish", "click Actionbar", "screen");
        client.send("type " + after(tree, "Sound ID") + " manamod:bling");
        tree = client.send("click Chat Triggers", "type Add keyword gold", "click Add", "type Add keyword iron", "click Add", "screen");
        // The component after the "gold" label removes that keyword, so only iron should survive.
        client.send("click " + after(tree, "\"gold\""));
        tree = client.send("click HUD", "screen");
        // Opens the picker of the first ColorSwatch in the HUD tab.
        tree = client.send("click " + num(tree, "ColorSwatch"), "screen");
        // Typing a hex colour into the picker and applying it must print nothing.
        assertEquals(List.of(), client.send("type " + num(tree, "Picker") + " #123456", "click Apply"));
        client.stop();

        // The same ConsoleClient starts again on its same run folder, so the saved file is read
        // back.
        List<String> again = client.send("modmenu", "click Booster Tracker", "screen", "click HUD Editor", "screen", "type Search fish",
                "screen", "click Chat Triggers", "screen", "click HUD", "screen");
        // The applied #123456 comes back with a full alpha prefix as #FF123456.
        for (String expected : List.of("ToggleSwitch off", "DiscreteSlider 42 (0..500)", "Button \"Actionbar\" #FF3AA856",
                "TextBox \"manamod:bling\"", "Label \"iron\"", "ColorSwatch #FF123456")) {
            assertTrue(again.stream().anyMatch(l -> l.contains(expected)), expected + " in\n" + String.join("\n", again));
        }
        assertFalse(again.stream().anyMatch(l -> l.contains("\"gold\"")));
        client.stop();
    }

    @Test
    void resetsRestoreDefaultsOutOfRangeIsRefusedAndXReturns() throws Exception {
        // The file starts with values away from the defaults, a scale of 1000 outside its range, a
        // keyword and a custom ManaPond colour.
        ConsoleClient client = new ConsoleClient().file("config/manamod.json5", "{\"boosterTracker\":{\"enabled\":false},"
                + "\"hud\":{\"offsetX\":40,\"scale\":1000,\"backgroundAlpha\":30},\"taskTracker\":{\"backgroundAlpha\":31},"
                + "\"api\":{\"statsFooter\":{\"enabled\":true}},\"fishingAlert\":{\"messageMode\":\"NONE\"},"
                + "\"triggers\":{\"customKeywords\":[\"a\"]},\"eventDisplay\":{\"eventColors\":{\"manaPond\":\"#102030\"}}}");
        // Joining and F7 open the quiz menu first, so closing the settings with X should return to
        // it.
        List<String> tree = client.send("join play.manacube.com", "key F7", "modmenu", "click Booster Tracker", "screen");
        client.send("click " + after(tree, "ToggleSwitch"));
        tree = client.send("click HUD Editor", "screen");
        // The components after the labels 40, 30 and 31 are clicked as the resets for offsetX and
        // the two backgroundAlpha values.
        client.send("click " + after(tree, "Label \"40\""), "click " + after(tree, "Label \"30\""), "click " + after(tree, "Label \"31\""));
        tree = client.send("click Player Stats Footer", "screen");
        client.send("click " + after(tree, "ToggleSwitch"));
        tree = client.send("type Search fish", "screen");
        client.send("click " + after(tree, "Button \"None\""));
        tree = client.send("click Chat Triggers", "screen");
        client.send("click " + after(tree, "Button \"Add\""));
        tree = client.send("click HUD", "screen");
        // ColorSwatch #FF102030 is ManaPond's colour from the file; the component after it is
        // clicked, and X returns to QuizMenuScreen.
        assertTrue(client.send("click " + after(tree, "ColorSwatch #FF102030"), "click X").contains("[screen] QuizMenuScreen"));
        client.stop();

        JsonObject config = config(client);
        JsonObject hud = config.getAsJsonObject("hud");
        // Expected: the booster toggle back on, offsetX 8, the out-of-range scale kept at 100,
        // both alphas 255, the footer off, mode TITLE, no keywords and ManaPond at #FF4A90D9.
        assertEquals(List.of(true, 8, 100, 255, 255, false, "TITLE", 0, "#FF4A90D9"), List.of(
                config.getAsJsonObject("boosterTracker").get("enabled").getAsBoolean(), hud.get("offsetX").getAsInt(),
                hud.get("scale").getAsInt(), hud.get("backgroundAlpha").getAsInt(), config.getAsJsonObject("taskTracker").get("backgroundAlpha").getAsInt(),
                config.getAsJsonObject("api").getAsJsonObject("statsFooter").get("enabled").getAsBoolean(),
                config.getAsJsonObject("fishingAlert").get("messageMode").getAsString(),
                config.getAsJsonObject("triggers").getAsJsonArray("customKeywords").size(),
                config.getAsJsonObject("eventDisplay").getAsJsonObject("eventColors").get("manaPond").getAsString()));
    }

    @Test
    void oldConfigIsCarriedOverButNeverOverwritesTheNewFile() throws Exception {
        // With only the old file present, its ACTIONBAR mode acts on the bite and is copied into
        // the new json5, and the old file is left unchanged.
        String old = "{\"fishingAlert\":{\"messageMode\":\"ACTIONBAR\"}}";
        String[] fish = {"join play.manacube.com", "cast", "bite", "tick"};
        ConsoleClient migrated = new ConsoleClient().file("config/manamod.json", old);
        assertTrue(migrated.run(fish).contains("[actionbar] Fish On!"));
        assertEquals("ACTIONBAR", config(migrated).getAsJsonObject("fishingAlert").get("messageMode").getAsString());
        assertEquals(old, Files.readString(migrated.run.resolve("config/manamod.json")));

        // With both files present, the json5's NONE wins and no Fish On! appears.
        ConsoleClient kept = new ConsoleClient().file("config/manamod.json", old)
                .file("config/manamod.json5", "{\"fishingAlert\":{\"messageMode\":\"NONE\"}}");
        assertFalse(kept.run(fish).stream().anyMatch(l -> l.contains("Fish On!")));
        assertEquals("NONE", config(kept).getAsJsonObject("fishingAlert").get("messageMode").getAsString());
    }
}

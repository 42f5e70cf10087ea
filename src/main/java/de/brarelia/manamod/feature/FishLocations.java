package de.brarelia.manamod.feature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static fish to location mapping for fishing tasks.
 *
 * <p>A task's location is the area of the fish named in the task, or {@link #EVERYWHERE}
 * for generic "catch a fish" tasks.
 */
public final class FishLocations {
    private FishLocations() {}

    /** Fallback location for generic tasks (no specific fish named). */
    public static final String EVERYWHERE = "Everywhere";

    // Fallback colour for locations without their own colour.
    public static final int DEFAULT_COLOR = 0xFFFFC24A;

    /** Fish name, lower-cased, to location. */
    private static final Map<String, String> FISH = new LinkedHashMap<>();
    /** Location to status colour. */
    private static final Map<String, Integer> COLORS = new LinkedHashMap<>();

    /**
     * Keys are lower-cased with the ROOT locale so matching does not depend on the user's locale.
     * A fish listed under two locations keeps the later one.
     */
    private static void put(String location, String... fish) {
        for (String f : fish) {
            FISH.put(f.toLowerCase(Locale.ROOT), location);
        }
    }

    static {
        // --- Wolfshaven ---
        put("Wolfshaven",
                "Albacore", "Anchovy", "Bass", "Chub", "Danios", "Flier",
                "Pike", "Pickerel", "Sardine", "Shrimp",
                "Catfish", "Guppy",
                "Armored Catfish", "Arrow Squid", "Octopus", "Manaray", "Rainbow Seashroom");

        // --- Tangleroot ---
        put("Tangleroot",
                "Catla", "Clam", "Goldfish", "Tigerfish",
                "Lime Seashroom", "Angelfish", "Conger", "Lobster",
                "Ironfish", "Koi", "Piranha");

        // --- Sandara ---
        put("Sandara",
                "Carp", "Crab", "Crayfish", "Perch", "Sunfish",
                "Hermit Crab", "Orange Seashroom", "Yellow Seashroom", "Brown Seashroom",
                "Swordfish", "Prismfish", "Totemfish");

        // --- Morend ---
        put("Morend",
                "Hagfish", "Blobfish", "Magenta Seashroom",
                "Pearlwog", "Shulker Crab", "Chorus Snail", "Enderfish");

        // --- IceHaven ---
        put("IceHaven",
                "Burbot", "Flounder", "Herring", "Gray Seashroom", "Blue Seashroom",
                "Eel", "Bream", "Diamond Angler");

        // --- Burninglands ---
        put("Burninglands",
                "Angler", "Red Seashroom", "Black Seashroom",
                "Piglish", "Bone Minnow", "Blazekoi", "Lava Eel", "Obster");

        // Location status colours.
        COLORS.put("Wolfshaven", 0xFF66FF66);
        COLORS.put("Tangleroot", 0xFF1F8B24);
        COLORS.put("Sandara", 0xFFFFA500);
        COLORS.put("Morend", 0xFFB24BE0);
        COLORS.put("IceHaven", 0xFFFFFFFF);
        COLORS.put("Burninglands", 0xFF8B0000);
    }

    /** Fish keys ordered longest-first, so "Armored Catfish" matches before "Catfish". */
    private static final List<String> KEYS_BY_LENGTH = new ArrayList<>(FISH.keySet());
    static {
        // Must run after the block that fills FISH, since the list copies the keys during class
        // initialization. The sort is stable, so equal-length names keep insertion order.
        KEYS_BY_LENGTH.sort((a, b) -> Integer.compare(b.length(), a.length()));
    }

    /**
     * Resolves a task's location: the area of whichever fish the title names (longest match
     * first, e.g. "Armored Catfish" before "Catfish"), {@link #EVERYWHERE} for a generic fishing
     * task, or null if unrelated to fishing.
     */
    public static String locationFor(String taskTitle) {
        if (taskTitle == null || taskTitle.isBlank()) return null;
        String lower = taskTitle.toLowerCase(Locale.ROOT);
        for (String fish : KEYS_BY_LENGTH) {
            if (containsWord(lower, fish)) return FISH.get(fish);
        }
        // Only reached when no fish matched. "Catch 5 fish" gives EVERYWHERE, while "fishing"
        // alone does not match the whole word "fish" and gives null.
        if (containsWord(lower, "catch") || containsWord(lower, "fish")) return EVERYWHERE;
        return null;
    }

    /** Status colour for a location (ARGB), {@link #DEFAULT_COLOR} when unknown. */
    public static int colorFor(String location) {
        // Keys must match the location strings used in put() exactly. Otherwise the default colour
        // is returned.
        return COLORS.getOrDefault(location, DEFAULT_COLOR);
    }

    /** True if {@code needle} occurs in {@code haystack} as a whole word (bounded by non-alphanumerics). */
    private static boolean containsWord(String haystack, String needle) {
        // After a hit that fails the word bounds, the scan continues. For "eel" in "steel eel",
        // the hit at index 2 fails and the one at index 6 matches. Digits count as word
        // characters, so "3bass" does not match "bass".
        for (int idx = 0; (idx = haystack.indexOf(needle, idx)) >= 0; idx += needle.length()) {
            boolean leftOk = idx == 0 || !Character.isLetterOrDigit(haystack.charAt(idx - 1));
            int end = idx + needle.length();
            boolean rightOk = end == haystack.length() || !Character.isLetterOrDigit(haystack.charAt(end));
            if (leftOk && rightOk) return true;
        }
        return false;
    }

}

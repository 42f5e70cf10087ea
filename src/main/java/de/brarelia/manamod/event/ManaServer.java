package de.brarelia.manamod.event;

import java.util.Locale;

/**
 * The ManaCube servers the mod tells apart. The constant names double as the keys the backend,
 * the quiz leaderboard and the event schedule file use, so renaming one breaks those.
 */
public enum ManaServer {
    SKYBLOCK("SkyBlock"),
    SURVIVAL("Survival"),
    KITPVP("KitPvP"),
    OLYMPUS("Olympus"),
    ISLANDS("Islands"),
    EARTH("Earth");

    /** The name shown to the user, spelled as on the settings' server buttons. */
    public final String label;

    ManaServer(String label) {
        this.label = label;
    }

    /** The ManaCube API's gamemode path segment, which is the lower-case server name. */
    public String gamemode() {
        return name().toLowerCase(Locale.ROOT);
    }
}

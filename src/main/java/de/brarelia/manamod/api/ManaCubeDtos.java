package de.brarelia.manamod.api;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Re-usable DTOs for the ManaCube public API. Field names mirror the API's camelCase keys;
 * absent fields stay at their defaults.
 */
public final class ManaCubeDtos {
    /**
     * Holder for the DTO classes only.
     */
    private ManaCubeDtos() {}

    /** Entry of GET /api/svas/{gamemode}. */
    public static class ManaItem {
        public String itemType;
        public String version;
        public String material;
        public String displayName;
        public String slot;
        public int circulation;
        public int durability;
        /**
         * Boxed so that an absent key stays null. The int fields above fall back to 0 and
         * unbreakable to false.
         */
        public Integer customModelData;
        public boolean unbreakable;
        public List<String> lore;
        /**
         * Kept as raw JSON so that any shape parses without failing the whole response.
         */
        public JsonElement enchants;       // shape may vary
        public JsonElement leatherColor;
    }

    /** Minimal {uuid, name} pairs from /api/patrons/* (extra fields ignored). */
    public static class PlayerInfo {
        public String uuid;
        public String name;
    }

    /**
     * Entry of GET /api/svas/{gamemode}/{uuid} — an SVA the player owns.
     * {@code itemType} maps to the catalog {@link ManaItem#itemType}.
     */
    public static class SvaInfo {
        public long id;
        public String itemType;
        public String originalOwner;
        public String owner;
        public long obtainTime;
    }

    /** GET /api/manalevel/{uuid}. */
    public static class ManaLevelUser {
        public String uuid;
        public long totalExp;
        /**
         * Null when the key is absent from the response.
         */
        public List<Stat> stats;

        public static class Stat {
            public String key;
            public double value;
            public double progression;
        }
    }
}

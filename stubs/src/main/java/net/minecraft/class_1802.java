// Stand-in for Minecraft's Items (class_1802): the game is the host, not rebuilt. A common subset of the vanilla items.
package net.minecraft;

public final class class_1802 {
    private class_1802() {
    }

    /** AIR */
    public static final class_1792 field_8162 = register("air");
    /** PAPER */
    public static final class_1792 field_8407 = register("paper");
    /** BARRIER */
    public static final class_1792 field_8077 = register("barrier");

    static {
        // These items get no field here, unlike in the game's Items, so they are reached only by
        // id through class_7923.field_41178.
        for (String id : ("stone cobblestone dirt grass_block sand gravel oak_log oak_planks glass obsidian netherrack "
                + "coal_ore iron_ore gold_ore diamond_ore emerald_ore coal iron_ingot gold_ingot diamond emerald "
                + "netherite_ingot redstone lapis_lazuli quartz stick string bone feather leather book enchanted_book "
                + "name_tag compass clock map bucket water_bucket ender_pearl ender_eye blaze_rod nether_star "
                + "experience_bottle totem_of_undying firework_rocket player_head skeleton_skull zombie_head "
                + "creeper_head wither_skeleton_skull dragon_head chest ender_chest shulker_box beacon "
                + "wooden_sword stone_sword iron_sword golden_sword diamond_sword netherite_sword "
                + "wooden_pickaxe stone_pickaxe iron_pickaxe golden_pickaxe diamond_pickaxe netherite_pickaxe "
                + "wooden_axe stone_axe iron_axe golden_axe diamond_axe netherite_axe "
                + "wooden_shovel stone_shovel iron_shovel golden_shovel diamond_shovel netherite_shovel "
                + "wooden_hoe stone_hoe iron_hoe golden_hoe diamond_hoe netherite_hoe "
                + "leather_helmet leather_chestplate leather_leggings leather_boots "
                + "iron_helmet iron_chestplate iron_leggings iron_boots golden_helmet golden_chestplate "
                + "golden_leggings golden_boots diamond_helmet diamond_chestplate diamond_leggings diamond_boots "
                + "netherite_helmet netherite_chestplate netherite_leggings netherite_boots turtle_helmet elytra "
                + "bow crossbow arrow trident shield mace fishing_rod shears flint_and_steel carrot_on_a_stick "
                + "apple golden_apple enchanted_golden_apple bread cooked_beef cooked_porkchop golden_carrot "
                + "carrot potato baked_potato cookie cake melon_slice pumpkin_pie cod salmon tropical_fish "
                + "pufferfish cooked_cod cooked_salmon potion splash_potion lingering_potion milk_bucket "
                + "honey_bottle suspicious_stew sugar wheat egg slime_ball magma_cream ghast_tear gunpowder "
                + "spider_eye rotten_flesh prismarine_shard heart_of_the_sea nautilus_shell echo_shard "
                + "amethyst_shard torch lantern tnt anvil crafting_table furnace hopper spawner dragon_egg "
                + "red_dye blue_dye green_dye yellow_dye white_wool red_wool").split(" ")) {
            register(id);
        }
    }

    private static class_1792 register(String path) {
        // Each is a plain class_1792 made with no settings; the game gives each Item its settings
        // and builds some, such as the bow, as subclasses.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792());
    }
}

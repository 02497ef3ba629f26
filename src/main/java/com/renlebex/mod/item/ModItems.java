/*
 * Creates and registers the two items under the mod's id, each with method_7889(1) and the same
 * class_1814 value, and adds both to one creative tab group. The static fields register when the
 * class is first initialized, and calling registerItems triggers that before its body runs.
 */
package com.renlebex.mod.item;

import com.renlebex.mod.BlackHoleMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    // Register the Black Hole Wand
    public static final BlackHoleWandItem BLACK_HOLE_WAND = registerItem(
            "black_hole_wand",
            new BlackHoleWandItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    // Nuclear Launcher
    public static final NukeLauncherItem NUKE_LAUNCHER = registerItem(
            "nuke_launcher",
            new NukeLauncherItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    /**
     * Returns the value method_10230 gives back, so each field holds the object placed in the
     * class_7923.field_41178 registry under MOD_ID:name.
     */
    private static <T extends class_1792> T registerItem(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(BlackHoleMod.MOD_ID, name), item);
    }

    public static void registerItems() {
        BlackHoleMod.LOGGER.info("Registering items for blackholemod");

        // Add to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(BLACK_HOLE_WAND);
            entries.method_45421(NUKE_LAUNCHER);
        });
    }
}

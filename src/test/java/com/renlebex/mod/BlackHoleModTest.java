/*
 * Boots the mod through FabricLoader.initializeMods and then checks, in one test, what start-up
 * must leave in the shared registries and events: both items, both entity types, the entries added
 * to one item group and the client-to-server payload. Every later lookup reads state that
 * initializeMods fills, so it has to stay the first step.
 */
package com.renlebex.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.item.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

class BlackHoleModTest {
    /**
     * Builds ids in the "blackholemod" namespace, so each lookup below only finds what the mod
     * registered under its own name.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("blackholemod", path);
    }

    @Test
    void theLoaderStartsTheModWhichRegistersItemsEntitiesTabAndPayload() throws Exception {
        FabricLoader.initializeMods();

        // Each of the two items must hold maxCount 1 and rarity class_1814.field_8904, and
        // method_7886 must return true for a fresh stack of it.
        for (String name : List.of("black_hole_wand", "nuke_launcher")) {
            class_1792 item = class_7923.field_41178.get(id(name));
            assertEquals(1, item.maxCount, name);
            assertEquals(class_1814.field_8904, item.rarity, name);
            assertTrue(item.method_7886(new class_1799(item)), name);
        }
        assertEquals(new class_4048(1f, 1f), class_7923.field_41177.get(id("black_hole")).dimensions());
        assertEquals(new class_4048(0.5f, 2f), class_7923.field_41177.get(id("missile")).dimensions());

        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        // List equality checks order as well as content, so the wand must be added to
        // class_7706.field_40202 before the launcher, and nothing else may be added.
        assertEquals(List.of(ModItems.BLACK_HOLE_WAND, ModItems.NUKE_LAUNCHER), entries.items);

        class_8710.class_9154<?> payload = new class_8710.class_9154<>(id("spawn_wand"));
        // The payload id needs both a play codec and a server receiver; having only one of them
        // fails here.
        assertNotNull(PayloadTypeRegistry.playC2S().codec(payload));
        assertNotNull(ServerPlayNetworking.receiver(payload));
    }
}

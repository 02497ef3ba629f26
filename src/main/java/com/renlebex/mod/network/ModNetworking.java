/*
 * Defines an empty client-to-server payload and registers a server receiver for it. The receiver
 * gives the sending player one Black Hole Wand unless a wand stack already sits in any inventory
 * slot. registerServerPackets must run before such packets arrive, since it registers both the
 * payload type and its handler.
 */
package com.renlebex.mod.network;

import com.renlebex.mod.BlackHoleMod;
import com.renlebex.mod.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ModNetworking {

    /**
     * This identifier, built from MOD_ID and spawn_wand, keys the payload type below.
     */
    public static final class_2960 SPAWN_WAND_PACKET_ID = class_2960.method_60655(BlackHoleMod.MOD_ID, "spawn_wand");

    // Custom payload for spawning wand
    public record SpawnWandPayload() implements class_8710 {
        public static final class_8710.class_9154<SpawnWandPayload> ID = new class_8710.class_9154<>(SPAWN_WAND_PACKET_ID);
        /**
         * Built from one shared instance, so the payload carries no data beyond its type id.
         */
        public static final class_9139<class_9129, SpawnWandPayload> CODEC = class_9139.method_56431(new SpawnWandPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public static void registerServerPackets() {
        // Register the payload type
        PayloadTypeRegistry.playC2S().register(SpawnWandPayload.ID, SpawnWandPayload.CODEC);

        // Register the receiver
        ServerPlayNetworking.registerGlobalReceiver(SpawnWandPayload.ID, (payload, context) -> {
            class_3222 player = context.player();

            // The inventory check and the give are queued through execute on the server rather
            // than run directly inside the receiver callback.
            context.server().execute(() -> {
                // Check if player already has wand
                boolean hasWand = false;
                // Scans slot indices 0 to method_5439() - 1 and stops at the first stack matching
                // the wand item, so repeated requests add nothing while a wand is held anywhere in
                // that inventory.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    if (player.method_31548().method_5438(i).method_31574(ModItems.BLACK_HOLE_WAND)) {
                        hasWand = true;
                        break;
                    }
                }

                if (!hasWand) {
                    // Give the player the Black Hole Wand
                    class_1799 wand = new class_1799(ModItems.BLACK_HOLE_WAND);
                    // A fresh single-item stack is built for each request that passes the check.
                    player.method_7270(wand);

                    BlackHoleMod.LOGGER.info("Gave Black Hole Wand to " + player.method_5477().getString());
                }
            });
        });
    }
}

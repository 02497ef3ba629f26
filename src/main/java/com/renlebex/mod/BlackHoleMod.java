/*
 * Common entry point that logs start-up, registers the mod's items, then its entities, then its
 * server packet handlers, and logs completion. MOD_ID also names the shared logger that the client
 * side reuses.
 */
package com.renlebex.mod;

import com.renlebex.mod.entity.ModEntities;
import com.renlebex.mod.item.ModItems;
import com.renlebex.mod.network.ModNetworking;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackHoleMod implements ModInitializer {
    public static final String MOD_ID = "blackholemod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Black Hole Mod!");

        // Register all mod components
        ModItems.registerItems();
        ModEntities.registerEntities();
        ModNetworking.registerServerPackets();

        LOGGER.info("Black Hole Mod initialized successfully!");
    }
}

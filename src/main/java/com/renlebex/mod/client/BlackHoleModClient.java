/*
 * Client entry point that registers a key binding and a per-tick handler that turns its presses
 * into spawn packets. It also registers renderers for the black hole and missile entities, a
 * world-render hook for the laser beam and reticle, and a HUD hook for the missile countdown. The
 * key binding is stored before the tick handler that reads it is registered.
 */
package com.renlebex.mod.client;

import com.renlebex.mod.BlackHoleMod;
import com.renlebex.mod.entity.ModEntities;
import com.renlebex.mod.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BlackHoleModClient implements ClientModInitializer {
    private static class_304 spawnWandKey;

    @Override
    public void onInitializeClient() {
        BlackHoleMod.LOGGER.info("Initializing Black Hole Mod Client!");

        // Register key bindings
        spawnWandKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.blackholemod.spawn_wand",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "key.blackholemod.category"
        ));

        // Handle key press
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // Loops while the binding reports true and sends one payload per true result. Results
            // that arrive when there is no player are still consumed but send nothing.
            while (spawnWandKey.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new ModNetworking.SpawnWandPayload());
                }
            }
        });

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.BLACK_HOLE, BlackHoleEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.MISSILE, MissileEntityRenderer::new);

        // Register world render event for laser beam
        WorldRenderEvents.AFTER_TRANSLUCENT.register(this::onWorldRender);

        // Register HUD render callback for countdown
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            // The float from tickCounter is what the HUD renderer receives as tickDelta.
            CountdownHudRenderer.render(context, tickCounter.method_60637(true));
        });

        BlackHoleMod.LOGGER.info("Black Hole Mod Client initialized!");
    }

    /**
     * Runs after translucent world rendering. Each helper returns early unless the player holds
     * the nuke launcher in either hand, and each looks up the target position itself, so that
     * lookup runs twice per frame.
     */
    private void onWorldRender(WorldRenderContext context) {
        // Render laser beam if holding nuke launcher
        LaserBeamRenderer.renderLaserBeam(
                context.matrixStack(),
                context.consumers(),
                context.tickCounter().method_60637(true),
                context.camera()
        );

        // Render reticle at target position
        LaserBeamRenderer.renderTargetReticle(
                context.matrixStack(),
                context.consumers(),
                context.tickCounter().method_60637(true),
                context.camera()
        );
    }
}

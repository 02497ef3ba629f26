// Stand-in for Minecraft 1.21.1's class_310 (MinecraftClient): the person's client, which ticks the game and draws frames as the game with Fabric API does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /** What one frame drew: the world's render layers and the HUD. */
    public record Frame(class_4597 world, class_332 hud) {
    }

    private static final class_310 INSTANCE = new class_310();

    /** the client player, or null */
    public class_746 field_1724;
    /** the client world */
    public class_638 field_1687;
    /** the text renderer */
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private MinecraftServer server;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Joins the server: a client world that shows it, with the person as the client player. */
    public void join(MinecraftServer server) {
        this.server = server;
        field_1687 = new class_638(server.world);
        field_1724 = new class_746(field_1687, server.player);
        field_1687.track(server.player, field_1724);
    }

    /** One tick: the server's world, the client's, the END_CLIENT_TICK listeners; then a frame while there is a player. */
    public Frame tick() {
        server.world.tick();
        field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        return field_1724 == null ? null : render();
    }

    /** The world-render event, every client entity through its registered renderer, what is left drawn, then the HUD. */
    public Frame render() {
        class_9779 tickCounter = ignoreFreeze -> 0f;
        class_4597.class_4598 consumers = new class_4597.class_4598();
        class_4587 matrices = new class_4587();
        class_4184 camera = new class_4184(field_1724.method_33571());
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker()
                .afterTranslucent(new WorldRenderContext(matrices, consumers, tickCounter, camera));
        for (class_1297 entity : field_1687.entities()) {
            class_897<class_1297> renderer = renderer(entity.getType());
            if (renderer != null) {
                class_243 at = entity.method_19538().method_1020(camera.method_19326());
                matrices.method_22903();
                matrices.method_22904(at.field_1352, at.field_1351, at.field_1350);
                renderer.method_3936(entity, 0, 0, matrices, consumers, 0xF000F0);
                matrices.method_22909();
            }
        }
        consumers.buffers.keySet().forEach(consumers::method_22994);
        class_332 hud = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, tickCounter);
        return new Frame(consumers, hud);
    }

    /** The renderer made from the factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    private class_897<class_1297> renderer(class_1299<?> type) {
        class_5617<?> factory = EntityRendererRegistry.factory(type);
        if (factory == null) {
            return null;
        }
        return (class_897<class_1297>) renderers.computeIfAbsent(type, key -> factory.create(new class_5617.class_5618()));
    }
}

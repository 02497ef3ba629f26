// Stand-in for Minecraft 1.21.1's net.minecraft.client.main.Main: starts the game through the loader stand-in, builds a small flat world with the person in it, and plays the person's moves, printing what each did.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class Main {
    /** The flat world reaches this far from the origin on x and z. */
    public static final int HALF_WIDTH = 64;
    /** Bedrock lies at y 0 and stone up to here: the ground's top face is at y 11. */
    public static final int GROUND = 11;

    /** Starts the mods (once, as the loader does) and joins a new flat world with the person at (0.5, GROUND, 0.5). */
    public static class_310 newGame() throws Exception {
        FabricLoader.initializeMods();
        class_3218 world = new class_3218();
        for (int x = -HALF_WIDTH; x <= HALF_WIDTH; x++) {
            for (int z = -HALF_WIDTH; z <= HALF_WIDTH; z++) {
                world.method_8501(new class_2338(x, 0, z), class_2246.field_9987.method_9564());
                for (int y = 1; y < GROUND; y++) {
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
                }
            }
        }
        class_3222 person = new class_3222(world, "Player");
        person.method_5814(0.5, GROUND, 0.5);
        world.method_8649(person);
        class_310 client = class_310.method_1551();
        client.join(new MinecraftServer(world, person));
        return client;
    }

    public static void main(String[] args) throws Exception {
        class_310 client = newGame();
        printRegistrations();
        class_3222 person = client.getServer().player;
        class_1792 wand = item("black_hole_wand");

        System.out.println("== The spawn-wand key ==");
        for (int press = 1; press <= 2; press++) {
            class_304.press(GLFW.GLFW_KEY_K);
            client.tick();
            System.out.printf("K pressed (%d): wands in the inventory: %d%n", press, count(person, wand));
        }
    }

    private static class_1792 item(String path) {
        return class_7923.field_41178.get(class_2960.method_60655("blackholemod", path));
    }

    private static int count(class_3222 player, class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            count += player.method_31548().method_5438(slot).method_31574(item) ? 1 : 0;
        }
        return count;
    }

    private static void printRegistrations() {
        System.out.println("== Registered by the mods ==");
        for (class_2960 id : class_7923.field_41178.ids()) {
            class_1792 item = class_7923.field_41178.get(id);
            System.out.printf("item %s: max count %d, rarity %s, glint %b%n", id, item.maxCount, item.rarity,
                    item.method_7886(new class_1799(item)));
        }
        for (class_2960 id : class_7923.field_41177.ids()) {
            class_1299<?> type = class_7923.field_41177.get(id);
            System.out.printf("entity %s: %.1f x %.1f, renderer %b%n", id, type.dimensions().width(),
                    type.dimensions().height(), EntityRendererRegistry.factory(type) != null);
        }
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        System.out.println("creative tab " + class_7706.field_40202 + " lists " + entries.items);
        for (class_8710.class_9154<?> id : PayloadTypeRegistry.playC2S().ids()) {
            System.out.printf("client-to-server payload %s, receiver %b%n", id.id(),
                    ServerPlayNetworking.receiver(id) != null);
        }
        for (class_304 binding : class_304.ALL) {
            System.out.println("key binding " + binding);
        }
    }
}

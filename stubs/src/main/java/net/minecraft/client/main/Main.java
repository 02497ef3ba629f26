// Stand-in for Minecraft 1.21.1's net.minecraft.client.main.Main: starts the game through the loader stand-in, builds a small flat world with the person in it, and plays the person's moves, printing what each did.
package net.minecraft.client.main;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4588;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's client Main, which reads launch options and starts the windowed game, this
 * class plays a fixed console session. newGame starts the mods, fills a 129 by 129 block flat
 * world with bedrock at y 0 and stone up to y 10, and puts the person in it before the client
 * joins its server. main then prints what the mods registered and presses the spawn key twice. It
 * fires the Black Hole Wand and ticks the client until the black hole is removed, reporting every
 * 20 ticks, then fires the Nuke Launcher and ticks until the missile is removed. The private
 * helpers count blocks, bedrock, inventory slots and drawn vertices for the printed lines.
 */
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

    /**
     * The args array is never read, unlike in Minecraft's Main, which parses settings such as the
     * username and game directory from it; each run plays the same session.
     */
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

        System.out.println("== The Black Hole Wand and its black hole ==");
        class_3218 world = client.getServer().world;
        class_3222 other = new class_3222(world, "Alex");
        other.method_5814(6.5, GROUND, -10.5);
        world.method_8649(other);
        person.lookAt(new class_243(0.5, GROUND, -12.5));
        int sounds = world.sounds.size();
        class_1271<class_1799> use = person.useItem(class_1268.MAIN_HAND);
        class_1297 blackHole = only(world, "black_hole");
        System.out.printf("used the wand at the ground: %s, black hole at %s, %d sounds, cooldown %d ticks%n",
                use.result(), blackHole.method_19538(), world.sounds.size() - sounds,
                person.method_7357().ticksLeft(wand));
        System.out.println("used it again at once: " + person.useItem(class_1268.MAIN_HAND).result());
        class_2338 centre = blackHole.method_24515();
        int solid = solidBlocks(world, centre, 16);
        Set<class_1297> tornOut = new HashSet<>();
        for (int tick = 1; !blackHole.isRemoved(); tick++) {
            int particles = client.field_1687.particles.size();
            class_310.Frame frame = client.tick();
            world.entities().stream().filter(e -> e instanceof class_1540).forEach(tornOut::add);
            if (tick % 20 == 0) {
                class_1297 copy = only(client.field_1687, "black_hole");
                System.out.printf("tick %d: %d blocks torn out so far, %s; client copy's size: %s, client particles"
                        + " this tick: %d, frame: %s%n", tick, tornOut.size(), fate(other),
                        copy == null ? "gone" : copy.tracked(), client.field_1687.particles.size() - particles,
                        drawn(frame));
            }
        }
        System.out.printf("the black hole is gone: %d blocks were torn out, %d of %d blocks within 16 of %s are gone"
                + " (bedrock at y 0: %d of %d kept); %s%n", tornOut.size(), solid - solidBlocks(world, centre, 16),
                solid, centre, bedrock(world, centre, 16), (2 * 16 + 1) * (2 * 16 + 1), fate(other));
        class_1542 drop = (class_1542) world.entities().stream().filter(e -> e instanceof class_1542).findFirst().get();
        System.out.printf("it dropped %s at %s, glowing %b%n", drop.getStack(), drop.method_19538(), drop.isGlowing());

        System.out.println("== The Nuke Launcher and its missile ==");
        person.method_7270(drop.getStack());
        drop.method_31472();
        person.method_31548().selectedSlot = 1;
        person.method_18800(0, 0, 0);
        person.method_5814(15.5, GROUND, 15.5);
        System.out.println("picked it up; in hand it shows a " + laser(client.tick()));
        person.lookAt(person.method_33571().method_1031(0, 100, 0));
        System.out.println("fired it into the sky: " + person.useItem(class_1268.MAIN_HAND).result());
        class_2338 target = new class_2338(30, GROUND, 30);
        solid = solidBlocks(world, target, 25);
        person.lookAt(new class_243(30.5, GROUND, 30.5));
        System.out.println("aimed at the ground, it shows a " + laser(client.tick()));
        use = person.useItem(class_1268.MAIN_HAND);
        class_1297 missile = only(world, "missile");
        System.out.printf("fired it at the ground: %s, missile at %s, cooldown %d ticks%n", use.result(),
                missile.method_19538(), person.method_7357().ticksLeft(person.method_6047().getItem()));
        class_243 blast = missile.method_19538();
        String shown = "";
        for (int tick = 1; !missile.isRemoved(); tick++) {
            blast = missile.method_19538();
            class_310.Frame frame = client.tick();
            String hud = frame.hud().texts.stream().skip(1).map(t -> String.format("\"%s\" in %08X at scale %.0f",
                    t.text(), t.color(), t.scale())).findFirst().orElse("nothing");
            if (!hud.equals(shown)) {
                shown = hud;
                System.out.printf("tick %d: the HUD shows %s, missile at %s; frame: %s%n", tick, hud,
                        missile.method_19538(), drawn(frame));
            }
        }
        System.out.printf("the missile detonated at %s: %d of %d blocks within 25 of the target are gone (bedrock"
                + " at y 0: %d of %d kept); the person is at %s with %.1f health%n", blast,
                solid - solidBlocks(world, target, 25), solid, bedrock(world, target, 25), 51 * 51,
                person.method_19538(), person.getHealth());
    }

    private static String drawn(class_310.Frame frame) {
        StringBuilder drawn = new StringBuilder();
        frame.world().buffers.forEach((layer, buffer) -> drawn.append(String.format("%d vertices in %s; ",
                buffer.vertices.size(), layer.name())));
        return drawn.length() == 0 ? "nothing drawn" : drawn.toString();
    }

    /** The laser sight: its line segments, where the beam (the first segment) ends, and whether it shows through blocks. */
    private static String laser(class_310.Frame frame) {
        class_4588 lines = frame.world().buffers.get(class_1921.method_23594());
        if (lines == null) {
            return "no laser sight";
        }
        Vector3f end = lines.vertices.get(1).pos;
        class_243 eye = class_310.method_1551().field_1724.method_33571();
        return String.format("laser sight of %d line segments, the beam ends at %s%s", lines.vertices.size() / 2,
                eye.method_1031(end.x, end.y, end.z), lines.vertices.get(1).depthTest ? "" : " and shows through blocks");
    }

    private static class_1297 only(class_1937 world, String type) {
        class_1299<?> entityType = class_7923.field_41177.get(class_2960.method_60655("blackholemod", type));
        return world.entities().stream().filter(e -> e.getType() == entityType).findFirst().orElse(null);
    }

    private static String fate(class_3222 player) {
        return player.method_5477().getString() + (player.isRemoved() ? " was killed"
                : String.format(" has %.1f health at %s", player.getHealth(), player.method_19538()));
    }

    private static int solidBlocks(class_3218 world, class_2338 centre, int radius) {
        int solid = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    solid += world.method_8320(centre.method_10069(x, y, z)).method_26215() ? 0 : 1;
                }
            }
        }
        return solid;
    }

    private static int bedrock(class_3218 world, class_2338 centre, int radius) {
        int kept = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                class_2338 pos = new class_2338(centre.x() + x, 0, centre.z() + z);
                kept += world.method_8320(pos).method_26204() == class_2246.field_9987 ? 1 : 0;
            }
        }
        return kept;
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

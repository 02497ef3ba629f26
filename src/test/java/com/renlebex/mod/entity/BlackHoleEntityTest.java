/*
 * Exercises the black hole on the server across its lifetime: growth, pulling, killing, tearing
 * out blocks, the final throw, the crater, the launcher drop, the client copy's particles and
 * saving. Most tests build a hole through blackHole, which sets the owner and loads position and
 * age through readNbt, so a test can start at any age and step it with method_5773 alone. The two
 * lifetime tests instead use the wand and run full client.tick() calls until the hole removes
 * itself.
 */
package com.renlebex.mod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.item.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlackHoleEntityTest {
    private class_310 client;
    private class_3218 world;
    private class_3222 person;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
        world = client.getServer().world;
        person = client.getServer().player;
    }

    /** The person's black hole at the point, at the age, as a save would restore it. */
    private BlackHoleEntity blackHole(double x, double y, double z, int age) {
        BlackHoleEntity blackHole = new BlackHoleEntity(ModEntities.BLACK_HOLE, world);
        blackHole.setOwner(person);
        class_2487 nbt = new class_2487();
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10569("Age", age);
        // Position and age go in through readNbt, the path a save load uses, so ages such as 19,
        // 99 or 139 can be set without ticking up to them.
        blackHole.readNbt(nbt);
        world.method_8649(blackHole);
        return blackHole;
    }

    private <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    private long fallingBlocks() {
        // Counts only class_1540 entities not yet removed, so blocks that have come down or been
        // cleared stop counting.
        return world.entities().stream().filter(e -> e instanceof class_1540 && !e.isRemoved()).count();
    }

    @Test
    void overItsLifeItGrowsTearsOutBlocksCollapsesCarvesACraterAndDropsTheLauncher() {
        person.method_7270(new class_1799(ModItems.BLACK_HOLE_WAND));
        person.lookAt(new class_243(0.5, Main.GROUND, -12.5));
        person.useItem(class_1268.MAIN_HAND);
        // Index 1 relies on the player being entity 0 and the hole the only entity added by the
        // wand.
        BlackHoleEntity blackHole = (BlackHoleEntity) world.entities().get(1);
        long tornOut = 0;
        while (!blackHole.isRemoved()) {
            client.tick();
            // Keeps the peak number afloat, since by the end all of them are gone.
            tornOut = Math.max(tornOut, fallingBlocks());
            if (blackHole.getAge() == 50 || blackHole.getAge() == 100) {
                // Size grows 0.03 per tick from 0.5: 2.0 at age 50 and 3.5 at age 100.
                assertEquals(0.5f + blackHole.getAge() * 0.03f, blackHole.getCurrentSize(), 1e-5);
            }
        }
        // The hole removes itself at age 140, by which point its size has shrunk to 0.
        assertEquals(140, blackHole.getAge());
        assertEquals(0, blackHole.getCurrentSize(), 1e-6);
        assertTrue(tornOut > 0);
        assertEquals(0, fallingBlocks());

        class_2338 centre = blackHole.method_24515();
        for (int x = -16; x <= 16; x++) {
            for (int y = -16; y <= 16; y++) {
                for (int z = -16; z <= 16; z++) {
                    class_2248 block = world.method_8320(centre.method_10069(x, y, z)).method_26204();
                    // The layer at y = 0 must stay class_2246.field_9987 even inside the crater;
                    // every other block within 9.6 of the centre must be class_2246.field_10124.
                    if (centre.y() + y == 0) {
                        assertEquals(class_2246.field_9987, block);
                    } else if (Math.sqrt(x * x + y * y + z * z) <= 9.6) {
                        assertEquals(class_2246.field_10124, block);
                    }
                }
            }
        }
        // The item entity left behind must hold the launcher and glow.
        class_1542 drop = (class_1542) world.entities().stream().filter(class_1542.class::isInstance).findFirst().get();
        assertTrue(drop.getStack().method_31574(ModItems.NUKE_LAUNCHER));
        assertTrue(drop.isGlowing());
    }

    @Test
    void eachClientTickItsClientCopySpawnsItsParticlesMoreAndWithFlashesFromAge100() {
        person.method_7270(new class_1799(ModItems.BLACK_HOLE_WAND));
        person.lookAt(new class_243(0.5, Main.GROUND, -12.5));
        person.useItem(class_1268.MAIN_HAND);
        BlackHoleEntity blackHole = (BlackHoleEntity) world.entities().get(1);
        List<class_1937.Particle> particles = client.field_1687.particles;
        // seen holds the list length before each tick, so each pass counts only the particles that
        // tick added.
        for (int seen = 0; !blackHole.isRemoved(); seen = particles.size()) {
            client.tick();
            BlackHoleEntity copy = (BlackHoleEntity) client.field_1687.entities().stream()
                    .filter(BlackHoleEntity.class::isInstance).findFirst().orElse(blackHole);
            List<class_2394> spawned = particles.subList(seen, particles.size()).stream()
                    .map(class_1937.Particle::type).toList();
            boolean collapsing = copy.getAge() >= 100;
            if (copy != blackHole) {
                // Per client tick: 25 cloud and 10 core before age 100, 40 and 20 from age 100;
                // ring 8 and disk 10 at every age.
                assertEquals(collapsing ? 40 : 25, Collections.frequency(spawned, class_2398.field_11214), "cloud");
                assertEquals(collapsing ? 20 : 10, Collections.frequency(spawned, class_2398.field_11233), "core");
                assertEquals(8, Collections.frequency(spawned, class_2398.field_11237), "ring");
                assertEquals(10, Collections.frequency(spawned, class_2398.field_22246), "disk");
                // Flashes come only on even ages from 100, 5 at a time: 5 at age 100, none at 101.
                assertEquals(collapsing && copy.getAge() % 2 == 0 ? 5 : 0,
                        Collections.frequency(spawned, class_2398.field_11240), "flashes");
            }
        }
    }

    @Test
    void itPullsOthersButNotItsOwnerOrAnotherBlackHolePlayersLessAndDoubleDuringTheCollapse() {
        BlackHoleEntity blackHole = blackHole(0.5, 30, 0.5, 0);
        person.method_5814(5.5, 30, 0.5);
        class_3222 other = spawn(new class_3222(world, "Alex"), 0.5, 30, 5.5);
        class_1542 item = spawn(new class_1542(world, 0, 0, 0, new class_1799(ModItems.BLACK_HOLE_WAND)), -4.5, 30, 0.5);
        BlackHoleEntity second = blackHole(0.5, 30, -4.5, 0);

        blackHole.method_5773();
        // Pull worked at distance 5: 0.18 * (1 - 5 / 20) * size / 3 = 0.045 * size, and the item
        // at x = -4.5 moves along +x toward the hole at 0.5.
        double pull = 0.18 * (1 - 5 / 20.0) * blackHole.getCurrentSize() / 3;
        assertEquals(0, item.method_18798().method_1022(new class_243(pull, 0, 0)), 1e-6);
        // A player other than the owner gets 0.4 of the same pull, here along -z toward the hole,
        // while the owner and the second hole stay still.
        assertEquals(0, other.method_18798().method_1022(new class_243(0, 0, -0.4 * pull)), 1e-6);
        assertEquals(0, person.method_18798().method_1022(new class_243(0, 0, 0)));
        assertEquals(0, second.method_18798().method_1022(new class_243(0, 0, 0)));

        // Zeroing the item's velocity first leaves only the collapsing hole's push to measure.
        item.method_18800(0, 0, 0);
        BlackHoleEntity collapsing = blackHole(-9.5, 30, 0.5, 100);
        collapsing.method_5773();
        // At age 100 the pull doubles; the item is 5 from this hole on the other side, so its x
        // velocity becomes -pull.
        pull = 2 * 0.18 * (1 - 5 / 20.0) * collapsing.getCurrentSize() / 3;
        assertEquals(-pull, item.method_18798().field_1352, 1e-6);
    }

    @Test
    void itKillsLivingThingsAndRemovesItemsWithinOneAndAHalfAndHurtsThePulledEveryTwentyTicks() {
        // Starting at 19, the first tick below is one on which the pulled player is hurt, and the
        // next tick is not.
        BlackHoleEntity blackHole = blackHole(0.5, 30, 0.5, 19);
        class_3222 near = spawn(new class_3222(world, "Near"), 1.5, 30, 0.5);
        class_1542 item = spawn(new class_1542(world, 0, 0, 0, new class_1799(ModItems.BLACK_HOLE_WAND)), 0.5, 30, 1.5);
        class_3222 pulled = spawn(new class_3222(world, "Pulled"), 10.5, 30, 0.5);

        blackHole.method_5773();
        assertTrue(near.isRemoved());
        assertTrue(item.isRemoved());
        // The player 10 away drops to 18 health once; the following tick leaves it at 18.
        assertEquals(18, pulled.getHealth());
        blackHole.method_5773();
        assertEquals(18, pulled.getHealth());
    }

    @Test
    void itTearsOutBlocksOnlyFromAge21To99() {
        BlackHoleEntity blackHole = blackHole(0.5, Main.GROUND, 0.5, 19);
        // From 19 one tick tears out nothing and the next one does; a hole at 99 adds none when
        // ticked.
        blackHole.method_5773();
        assertEquals(0, fallingBlocks());
        blackHole.method_5773();
        assertTrue(fallingBlocks() > 0);

        BlackHoleEntity late = blackHole(30.5, Main.GROUND, 30.5, 99);
        long before = fallingBlocks();
        late.method_5773();
        assertEquals(before, fallingBlocks());
    }

    @Test
    void itNeverTearsOutUnbreakableBlocks() {
        class_2248[] unbreakable = {class_2246.field_9987, class_2246.field_10540, class_2246.field_10398};
        for (int x = -20; x <= 20; x++) {
            for (int y = 1; y < Main.GROUND; y++) {
                for (int z = -20; z <= 20; z++) {
                    // floorMod cycles three unbreakable kinds through every block from y = 1 to
                    // below the ground within 20 on x and z, so any block the hole could reach is
                    // one of them.
                    world.method_8501(new class_2338(x, y, z), unbreakable[Math.floorMod(x + y + z, 3)].method_9564());
                }
            }
        }
        BlackHoleEntity blackHole = blackHole(0.5, Main.GROUND, 0.5, 40);
        for (int tick = 0; tick < 20; tick++) {
            blackHole.method_5773();
        }
        assertEquals(0, fallingBlocks());
    }

    @Test
    void itTearsOutNoneOnceEightyFloatNearby() {
        for (int i = 0; i < 80; i++) {
            // 80 falling blocks in a 10 by 8 grid at y = 30, at x = 10 + i % 10 and z = i / 10;
            // with that many already afloat, one tick at age 50 must add no more.
            class_1540.method_40005(world, new class_2338(10 + i % 10, 30, i / 10), class_2246.field_10340.method_9564());
        }
        blackHole(0.5, Main.GROUND, 0.5, 50).method_5773();
        assertEquals(80, fallingBlocks());
    }

    @Test
    void atTheEndItThrowsAndHurtsLivingThingsAndItsOwnerLess() {
        BlackHoleEntity blackHole = blackHole(0.5, 30, 0.5, 139);
        person.method_5814(20.5, 30, 0.5);
        class_3222 other = spawn(new class_3222(world, "Alex"), -19.5, 30, 0.5);

        // Ticking from 139 ends the hole. The other player, 20 away, is thrown (-5, 1.5, 0) and
        // left at 5 health; the owner, also 20 away, gets 0.3 of that sideways push, (1.5, 1.5,
        // 0), and stays at 18.5.
        blackHole.method_5773();
        assertTrue(blackHole.isRemoved());
        assertEquals(0, other.method_18798().method_1022(new class_243(-5, 1.5, 0)), 1e-6);
        assertEquals(0, person.method_18798().method_1022(new class_243(1.5, 1.5, 0)), 1e-6);
        assertEquals(5, other.getHealth(), 1e-5);
        assertEquals(18.5, person.getHealth(), 1e-5);
    }

    @Test
    void savedAndLoadedItKeepsItsAgeAndSize() {
        BlackHoleEntity blackHole = blackHole(0.5, 30, 0.5, 0);
        for (int tick = 0; tick < 30; tick++) {
            blackHole.method_5773();
        }
        BlackHoleEntity loaded = new BlackHoleEntity(ModEntities.BLACK_HOLE, world);
        // After 30 ticks the loaded copy must match both age and size; the last check rules out
        // both sizes simply being 0.5.
        loaded.readNbt(blackHole.writeNbt(new class_2487()));
        assertEquals(30, loaded.getAge());
        assertEquals(blackHole.getCurrentSize(), loaded.getCurrentSize());
        assertFalse(blackHole.getCurrentSize() == 0.5f);
    }
}

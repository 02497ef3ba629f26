/*
 * Tests the missile on the server: launch from the launcher, countdown and alarms, speed by
 * distance, when it detonates, the blast's throw and damage, the crater and saving. The missile
 * helper spawns an owned missile aimed at a target, and most tests step it with method_5773 alone;
 * the launch test instead runs full client ticks until the missile removes itself.
 */
package com.renlebex.mod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MissileEntityTest {
    private class_310 client;
    private class_3218 world;
    private class_3222 person;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
        world = client.getServer().world;
        person = client.getServer().player;
    }

    /** The person's missile at the point, flying at the target. */
    private MissileEntity missile(class_243 at, class_243 target) {
        MissileEntity missile = new MissileEntity(ModEntities.MISSILE, world);
        missile.method_5814(at.field_1352, at.field_1351, at.field_1350);
        missile.setTargetPos(target);
        missile.setOwner(person);
        world.method_8649(missile);
        return missile;
    }

    @Test
    void launchedItCountsDownWithAlarmsAtTheTargetAndBlastsABowlThatKeepsBedrock() {
        class_243 target = new class_243(0.5, Main.GROUND, 30.5);
        person.method_7270(new class_1799(ModItems.NUKE_LAUNCHER));
        person.lookAt(target);
        person.useItem(class_1268.MAIN_HAND);
        // Entity 1 is the launched missile, after the player at index 0.
        MissileEntity missile = (MissileEntity) world.entities().get(1);
        // Starts with the countdown at launch and adds each change, so the list holds the distinct
        // values in order.
        List<Integer> countdown = new ArrayList<>(List.of(missile.getCountdown()));
        class_243 blast = missile.method_19538();
        while (!missile.isRemoved()) {
            // Taken before each tick, so when the loop ends it holds the missile's last position,
            // where the blast happened.
            blast = missile.method_19538();
            client.tick();
            if (countdown.get(countdown.size() - 1) != missile.getCountdown()) {
                countdown.add(missile.getCountdown());
            }
        }
        assertEquals(List.of(5, 4, 3, 2, 1), countdown);
        List<Float> alarms = world.sounds.stream().filter(s -> s.sound() == class_3417.field_14793.comp_349())
                .peek(s -> assertEquals(0, s.pos().method_1022(target), 1e-4)).map(class_1937.Sound::pitch).toList();
        // Four alarms for five counts, all at the target, with pitch rising 0.1 per step from 1.1
        // to 1.4.
        assertEquals(List.of(1.1f, 1.2f, 1.3f, 1.4f), alarms);
        assertTrue(blast.method_1022(target) < 3);

        class_2338 centre = class_2338.ofFloored(blast);
        for (int x = -25; x <= 25; x++) {
            for (int y = -12; y <= 8; y++) {
                for (int z = -25; z <= 25; z++) {
                    class_2248 block = world.method_8320(centre.method_10069(x, y, z)).method_26204();
                    if (centre.y() + y == 0) {
                        assertEquals(class_2246.field_9987, block);
                    } else if (Math.sqrt(x * x + y * y * 4 + z * z) <= 17.5) {
                        assertEquals(class_2246.field_10124, block);
                    }
                }
            }
        }
    }

    @Test
    void itsSpeedAndCountdownFollowTheDistance() {
        MissileEntity far = missile(new class_243(0.5, 120, 0.5), new class_243(0.5, 40, 0.5));
        MissileEntity mid = missile(new class_243(20.5, 80, 0.5), new class_243(20.5, 40, 0.5));
        MissileEntity near = missile(new class_243(40.5, 50, 0.5), new class_243(40.5, 40, 0.5));
        for (MissileEntity missile : List.of(far, mid, near)) {
            missile.method_5773();
        }
        // 80 blocks to go gives speed 2 and count 5; 40 gives count 3; 10 gives speed 1 and count
        // 1. Only 2 alarms sound for the three, so one of them, presumably the one at count 5,
        // plays none.
        assertEquals(0, far.method_18798().method_1022(new class_243(0, -2, 0)), 1e-6);
        assertEquals(0, near.method_18798().method_1022(new class_243(0, -1, 0)), 1e-6);
        assertEquals(5, far.getCountdown());
        assertEquals(3, mid.getCountdown());
        assertEquals(1, near.getCountdown());
        assertEquals(2, world.sounds.stream().filter(s -> s.sound() == class_3417.field_14793.comp_349()).count());
    }

    @Test
    void itDetonatesNearItsTargetOnTheGroundOrPastAge200AndNotElse() {
        MissileEntity flying = missile(new class_243(0.5, 60, 0.5), new class_243(0.5, 40, 0.5));
        // This one is 2.5 from its target, close enough to blow up on the first tick; the one 20
        // above its target must not.
        MissileEntity near = missile(new class_243(20.5, 42.5, 0.5), new class_243(20.5, 40, 0.5));
        // Aimed far away but starting 0.1 above the ground: the first tick lands it without
        // detonating, the second detonates it.
        MissileEntity grounded = missile(new class_243(-30.5, Main.GROUND + 0.1, 0.5), new class_243(-30.5, 0, 60.5));
        MissileEntity old = missile(new class_243(40.5, 60, 0.5), new class_243(40.5, 40, 0.5));
        class_2487 nbt = old.writeNbt(new class_2487());
        // Age 200 is forced through NBT so the age limit applies without ticking 200 times.
        nbt.method_10569("Age", 200);
        old.readNbt(nbt);

        for (MissileEntity missile : List.of(flying, near, grounded, old)) {
            missile.method_5773();
        }
        assertFalse(flying.isRemoved());
        assertTrue(near.isRemoved());
        assertTrue(grounded.method_24828() && !grounded.isRemoved());
        assertTrue(old.isRemoved());
        grounded.method_5773();
        assertTrue(grounded.isRemoved());
    }

    @Test
    void theBlastThrowsAndHurtsLivingThingsAndItsOwnerLess() {
        person.method_5814(40.5, 30, 0.5);
        class_3222 other = new class_3222(world, "Alex");
        other.method_5814(-39.5, 30, 0.5);
        world.method_8649(other);

        missile(new class_243(0.5, 30, 0.5), new class_243(0.5, 29, 0.5)).method_5773();
        // Both players stand 40 from the blast. The other is thrown (-2, 2, 0) and left at 10
        // health; the owner gets a fifth of the sideways push, (0.4, 2, 0), and keeps 19.
        assertEquals(0, other.method_18798().method_1022(new class_243(-2, 2, 0)), 1e-6);
        assertEquals(0, person.method_18798().method_1022(new class_243(0.4, 2, 0)), 1e-6);
        assertEquals(10, other.getHealth(), 1e-5);
        assertEquals(19, person.getHealth(), 1e-5);
    }

    @Test
    void savedAndLoadedItKeepsItsAgeAndTarget() {
        // A target with fractional coordinates checks that each coordinate survives the save
        // exactly.
        MissileEntity missile = missile(new class_243(0.5, 120, 0.5), new class_243(3.25, 11, -7.5));
        for (int tick = 0; tick < 5; tick++) {
            missile.method_5773();
        }
        MissileEntity loaded = new MissileEntity(ModEntities.MISSILE, world);
        loaded.readNbt(missile.writeNbt(new class_2487()));
        assertEquals(5, loaded.getAge());
        assertEquals(0, loaded.getTargetPos().method_1022(new class_243(3.25, 11, -7.5)));
    }
}

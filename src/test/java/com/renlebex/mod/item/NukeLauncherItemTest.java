/*
 * Tests using the nuke launcher through useItem on the server. Aimed at the ground it spawns one
 * owned missile 80 above the hit, aimed at the hit, plays class_3417.field_14702 first and sets a
 * 600-tick cooldown. Aimed at nothing it returns PASS, spawns nothing and starts no cooldown.
 */
package com.renlebex.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.entity.MissileEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NukeLauncherItemTest {
    private class_3218 world;
    private class_3222 person;

    @BeforeEach
    void joinWithTheLauncherInHand() throws Exception {
        class_310 client = Main.newGame();
        world = client.getServer().world;
        person = client.getServer().player;
        person.method_7270(new class_1799(ModItems.NUKE_LAUNCHER));
    }

    private List<MissileEntity> missiles() {
        return world.entities().stream().filter(MissileEntity.class::isInstance).map(MissileEntity.class::cast)
                .toList();
    }

    @Test
    void aimedAtTheGroundItLaunchesItsUsersMissileEightyBlocksAboveTheHitThenCoolsDown() {
        class_243 hit = new class_243(10.5, Main.GROUND, 0.5);
        person.lookAt(hit);
        assertEquals("CONSUME", person.useItem(class_1268.MAIN_HAND).result());

        MissileEntity missile = missiles().get(0);
        // The missile starts 80 straight above the hit and keeps the hit itself as its target.
        assertEquals(0, missile.method_19538().method_1022(hit.method_1031(0, 80, 0)), 1e-4);
        assertEquals(0, missile.getTargetPos().method_1022(hit), 1e-4);
        assertTrue(missile.isOwner(person));
        assertEquals(class_3417.field_14702, world.sounds.get(0).sound());
        assertEquals(600, person.method_7357().ticksLeft(ModItems.NUKE_LAUNCHER));
    }

    @Test
    void aimedAtTheSkyItLaunchesNothingAndPasses() {
        person.lookAt(person.method_33571().method_1031(0, 1, 0));
        // A miss returns PASS and leaves the cooldown at 0, so the launcher can be used again at
        // once.
        assertEquals("PASS", person.useItem(class_1268.MAIN_HAND).result());
        assertTrue(missiles().isEmpty());
        assertEquals(0, person.method_7357().ticksLeft(ModItems.NUKE_LAUNCHER));
    }
}

/*
 * Tests using the black hole wand through useItem. On the server a use spawns one owned black hole
 * short of what the look hits, plays sounds and starts a 200-tick cooldown; on the client side it
 * returns SUCCESS without spawning anything. blackHoles takes any class_1937, so the same filter
 * serves the server and the client world.
 */
package com.renlebex.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.entity.BlackHoleEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlackHoleWandItemTest {
    private class_3218 world;
    private class_3222 person;

    @BeforeEach
    void joinWithTheWandInHand() throws Exception {
        class_310 client = Main.newGame();
        world = client.getServer().world;
        person = client.getServer().player;
        person.method_7270(new class_1799(ModItems.BLACK_HOLE_WAND));
    }

    static List<BlackHoleEntity> blackHoles(class_1937 world) {
        return world.entities().stream().filter(BlackHoleEntity.class::isInstance).map(BlackHoleEntity.class::cast)
                .toList();
    }

    @Test
    void usedAtTheGroundItSpawnsItsUsersBlackHoleShortOfTheHitThenCoolsDown() {
        class_243 hit = new class_243(0.5, Main.GROUND, -12.5);
        person.lookAt(hit);
        assertEquals("CONSUME", person.useItem(class_1268.MAIN_HAND).result());

        BlackHoleEntity blackHole = blackHoles(world).get(0);
        // The hole sits 1.5 back along the look from the hit: hit + look * -1.5.
        assertEquals(0, blackHole.method_19538().method_1022(hit.method_1019(person.method_5720().method_1021(-1.5))),
                1e-6);
        assertTrue(blackHole.isOwner(person));
        // One use plays exactly two sounds in the world.
        assertEquals(2, world.sounds.size());
        assertEquals(200, person.method_7357().ticksLeft(ModItems.BLACK_HOLE_WAND));

        // During the cooldown a use returns FAIL and no second hole appears.
        assertEquals("FAIL", person.useItem(class_1268.MAIN_HAND).result());
        assertEquals(1, blackHoles(world).size());
    }

    @Test
    void withNothingHitTheBlackHoleAppearsFiftyBlocksAlongTheLook() {
        // Looking straight up hits nothing, so the hole goes 50 blocks along the look from the
        // eye.
        person.lookAt(person.method_33571().method_1031(0, 1, 0));
        person.useItem(class_1268.MAIN_HAND);
        assertEquals(0, blackHoles(world).get(0).method_19538().method_1022(person.method_33571().method_1031(0, 50, 0)),
                1e-6);
    }

    @Test
    void onTheClientSideItSpawnsNothing() {
        class_746 clientPlayer = class_310.method_1551().field_1724;
        // The client-side user's use returns SUCCESS, yet neither the client world nor the server
        // world gains a hole.
        assertEquals("SUCCESS", clientPlayer.useItem(class_1268.MAIN_HAND).result());
        assertTrue(blackHoles(clientPlayer.method_37908()).isEmpty());
        assertTrue(blackHoles(world).isEmpty());
    }
}

/*
 * Drives the key-to-wand path end to end: each test starts a fresh game, simulates K presses and
 * client ticks, then counts wand stacks in the server player's inventory. Together the tests check
 * that one press yields one wand, a repeat adds none, and no press or no client player yields
 * none.
 */
package com.renlebex.mod.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.item.ModItems;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** K, through the client tick, the key binding, the payload and the server's receiver. */
class SpawnWandKeyTest {
    private class_310 client;
    private class_3222 person;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
        person = client.getServer().player;
    }

    /**
     * Counts stacks, not items, over every slot the inventory reports.
     */
    private int wands() {
        int wands = 0;
        for (int slot = 0; slot < person.method_31548().method_5439(); slot++) {
            wands += person.method_31548().method_5438(slot).method_31574(ModItems.BLACK_HOLE_WAND) ? 1 : 0;
        }
        return wands;
    }

    private void pressKAndTick() {
        class_304.press(GLFW.GLFW_KEY_K);
        client.tick();
    }

    @Test
    void pressingKGivesTheServerPlayerAWand() {
        pressKAndTick();
        assertEquals(1, wands());
        assertTrue(client.field_1724.method_6047().method_31574(ModItems.BLACK_HOLE_WAND));
    }

    @Test
    void aSecondPressGivesNone() {
        pressKAndTick();
        pressKAndTick();
        assertEquals(1, wands());
    }

    @Test
    void noPressSendsNothing() {
        client.tick();
        assertEquals(0, wands());
    }

    @Test
    void aPressWithNoClientPlayerSendsNothing() {
        // Clears the client player first; the test also fails if the tick throws.
        client.field_1724 = null;
        pressKAndTick();
        assertEquals(0, wands());
    }
}

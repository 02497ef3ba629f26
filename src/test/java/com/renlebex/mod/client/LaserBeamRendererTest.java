/*
 * Checks the aiming lines drawn while the nuke launcher is held: a beam from the player to the
 * aimed point plus a ring with a cross at that point, all in the class_1921.method_23594() layer.
 * lines() runs one client tick and returns that buffer, which is null when the frame drew nothing
 * into it.
 */
package com.renlebex.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.renlebex.mod.item.ModItems;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4588;
import net.minecraft.client.main.Main;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LaserBeamRendererTest {
    private class_310 client;
    private class_3222 person;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
        person = client.getServer().player;
    }

    private class_4588 lines() {
        return client.tick().world().buffers.get(class_1921.method_23594());
    }

    private static double distance(Vector3f vertex, class_243 point) {
        return new class_243(vertex.x, vertex.y, vertex.z).method_1022(point);
    }

    @Test
    void withTheLauncherInHandItDrawsARedBeamToTheAimedPointAndARingWithACrossThere() {
        person.method_7270(new class_1799(ModItems.NUKE_LAUNCHER));
        class_243 aim = new class_243(10.5, Main.GROUND, 0.5);
        person.lookAt(aim);
        class_4588 lines = lines();

        // Two vertices per line: 5 beam segments, 32 ring segments and 2 cross lines give 2 * 39 =
        // 78.
        assertEquals(2 * (5 + 32 + 2), lines.vertices.size());
        // The aimed point in the same camera-relative space as the buffered vertices.
        class_243 target = aim.method_1020(client.field_1724.method_33571());
        assertEquals(0xFFFF0000, lines.vertices.get(0).color);
        for (int segment = 0; segment < 5; segment++) {
            // The second vertex of each beam segment must end within 0.021 of the target.
            assertTrue(distance(lines.vertices.get(2 * segment + 1).pos, target) < 0.021);
        }
        for (int vertex = 10; vertex < lines.vertices.size(); vertex++) {
            // From vertex 10 on, every ring and cross point lies 1 from a centre 0.1 above the
            // target, so the cross ends sit on the ring.
            assertEquals(1, distance(lines.vertices.get(vertex).pos, target.method_1031(0, 0.1, 0)), 1e-4);
        }
        // Drawing must leave depth testing on and blending off.
        assertTrue(RenderSystem.depthTest);
        assertFalse(RenderSystem.blend);
    }

    @Test
    void itDrawsForTheLauncherInTheOffHandAndNothingForOtherItems() {
        person.method_7270(new class_1799(ModItems.BLACK_HOLE_WAND));
        assertNull(lines());
        person.method_31548().setStack(class_1661.OFF_HAND_SLOT, new class_1799(ModItems.NUKE_LAUNCHER));
        // 78 again, the same count as with the launcher in the main hand.
        assertEquals(78, lines().vertices.size());
    }
}

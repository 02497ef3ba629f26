/*
 * Draws, while the local player holds the nuke launcher in either hand, a red beam from just in
 * front of the eye to the launcher's target point, plus a spinning circle with a cross at that
 * point. All positions are turned into offsets from the camera position before drawing. The beam
 * is drawn as line pairs with depth testing off and flushed at once; the reticle's vertices are
 * not flushed here.
 */
package com.renlebex.mod.client;

import com.renlebex.mod.item.ModItems;
import com.renlebex.mod.item.NukeLauncherItem;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class LaserBeamRenderer {

    public static void renderLaserBeam(class_4587 matrices, class_4597 vertexConsumers, float tickDelta, class_4184 camera) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // Both helpers repeat this null check and hand check, so each can be called on its own.
        if (player == null) return;

        // Check if player is holding nuke launcher
        if (!player.method_6047().method_31574(ModItems.NUKE_LAUNCHER) &&
                !player.method_6079().method_31574(ModItems.NUKE_LAUNCHER)) {
            return;
        }

        // Get camera position
        class_243 cameraPos = camera.method_19326();

        class_243 playerPos = player.method_33571();
        // The target comes from the same NukeLauncherItem lookup the reticle uses, so the beam end
        // and the reticle centre coincide, apart from the reticle's 0.1 lift.
        class_243 targetPos = NukeLauncherItem.getTargetPosition(player, player.method_37908());

        // Calculate relative positions from camera
        class_243 startRelative = playerPos.method_1020(cameraPos);
        class_243 endRelative = targetPos.method_1020(cameraPos);

        // Move the beam start forward, to the right and slightly down from the eye
        class_243 lookVec = player.method_5720();
        class_243 rightVec = lookVec.method_1036(new class_243(0, 1, 0)).method_1029();
        // Offsets the start 0.5 along the look vector, 0.3 along the right vector and 0.2 down, so
        // the beam appears to leave a point beside and below the eye.
        startRelative = startRelative.method_1019(lookVec.method_1021(0.5)).method_1019(rightVec.method_1021(0.3)).method_1031(0, -0.2, 0);

        matrices.method_22903();

        // With depth testing off the beam shows through blocks, and blending lets the 0.5-alpha
        // glow lines mix with what is behind them.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23594());
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Render main laser beam - red color with thickness
        float beamWidth = 0.02f;

        // Center beam
        renderBeamLine(buffer, matrix, startRelative, endRelative, 1.0f, 0.0f, 0.0f, 1.0f);

        // Glow effect - multiple layers
        for (int i = 0; i < 4; i++) {
            // Four copies surround the centre line at offsets (0.02, 0), (0, 0.02), (-0.02, 0) and
            // (0, -0.02) in x and y. Because the offset has no z part, for a beam running along x
            // two copies lie on the beam's own line.
            double angle = i * Math.PI / 2;
            class_243 offset = new class_243(
                    Math.cos(angle) * beamWidth,
                    Math.sin(angle) * beamWidth,
                    0
            );
            renderBeamLine(buffer, matrix,
                    startRelative.method_1019(offset),
                    endRelative.method_1019(offset),
                    1.0f, 0.3f, 0.3f, 0.5f);
        }

        // Drawn now, while the depth test is off; left in the buffer, the beam would be drawn later
        // with it on and hidden behind blocks.
        if (vertexConsumers instanceof class_4597.class_4598 immediate) {
            immediate.method_22994(class_1921.method_23594());
        }

        // Depth testing is switched back on and blending off, not back to whatever state was set
        // before this method.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        matrices.method_22909();
    }

    /**
     * Each call appends exactly two vertices, start then end, with the same colour, so the buffer
     * always receives complete pairs.
     */
    private static void renderBeamLine(class_4588 buffer, Matrix4f matrix, class_243 start, class_243 end,
                                      float r, float g, float b, float a) {
        buffer.method_22918(matrix, (float)start.field_1352, (float)start.field_1351, (float)start.field_1350)
                .method_22915(r, g, b, a)
                .method_22914(0, 1, 0);

        buffer.method_22918(matrix, (float)end.field_1352, (float)end.field_1351, (float)end.field_1350)
                .method_22915(r, g, b, a)
                .method_22914(0, 1, 0);
    }

    public static void renderTargetReticle(class_4587 matrices, class_4597 vertexConsumers, float tickDelta, class_4184 camera) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        // Check if player is holding nuke launcher
        if (!player.method_6047().method_31574(ModItems.NUKE_LAUNCHER) &&
                !player.method_6079().method_31574(ModItems.NUKE_LAUNCHER)) {
            return;
        }

        // Get camera position
        class_243 cameraPos = camera.method_19326();

        class_243 targetPos = NukeLauncherItem.getTargetPosition(player, player.method_37908());

        // Calculate relative position from camera
        class_243 renderPos = targetPos.method_1020(cameraPos);

        matrices.method_22903();
        // Lifts the reticle 0.1 above the target point so it sits just off the surface there.
        matrices.method_22904(renderPos.field_1352, renderPos.field_1351 + 0.1, renderPos.field_1350);

        // time is added to every circle angle, so the circle turns 0.1 radian per unit of
        // player.field_6012 + tickDelta, about one full turn per 63 units.
        float time = (player.field_6012 + tickDelta) * 0.1f;

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23594());
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Render circular reticle
        float size = 1.0f;
        int segments = 32;

        // Draws 32 chords of radius 1 in the x-z plane, two vertices each, 64 in all. The spin
        // moves where the chords join but leaves the outline the same.
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * Math.PI * 2 / segments) + time;
            float angle2 = (float)((i + 1) * Math.PI * 2 / segments) + time;

            float x1 = (float)Math.cos(angle1) * size;
            float z1 = (float)Math.sin(angle1) * size;
            float x2 = (float)Math.cos(angle2) * size;
            float z2 = (float)Math.sin(angle2) * size;

            buffer.method_22918(matrix, x1, 0, z1)
                    .method_22915(1.0f, 0.0f, 0.0f, 0.8f)
                    .method_22914(0, 1, 0);

            buffer.method_22918(matrix, x2, 0, z2)
                    .method_22915(1.0f, 0.0f, 0.0f, 0.8f)
                    .method_22914(0, 1, 0);
        }

        // Crosshair in center
        buffer.method_22918(matrix, -size, 0, 0).method_22915(1.0f, 0.0f, 0.0f, 1.0f).method_22914(0, 1, 0);
        // Pairs with the vertex above to form the x arm, and the next two vertices form the z arm.
        // Both arms span the full diameter and do not turn with time.
        buffer.method_22918(matrix, size, 0, 0).method_22915(1.0f, 0.0f, 0.0f, 1.0f).method_22914(0, 1, 0);
        buffer.method_22918(matrix, 0, 0, -size).method_22915(1.0f, 0.0f, 0.0f, 1.0f).method_22914(0, 1, 0);
        buffer.method_22918(matrix, 0, 0, size).method_22915(1.0f, 0.0f, 0.0f, 1.0f).method_22914(0, 1, 0);

        matrices.method_22909();
    }
}

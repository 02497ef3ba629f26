/*
 * Draws a missile for each MissileEntity from colored vertices built in code rather than a model.
 * method_3936 turns the matrix stack by a fixed 180-degree X flip and a small wobble driven by the
 * entity's age. It then sends an eight-sided body, a nose cone, four fins, a striped band and a
 * nozzle through renderQuad or renderTriangle into one vertex buffer, made from the texture that
 * method_3931 returns. All parts except the fins use one matrix taken after the rotations. The
 * fins take a fresh matrix inside their own method_22903/method_22909 pair, and the base class
 * method_3936 runs last.
 */
package com.renlebex.mod.client;

import com.renlebex.mod.entity.MissileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * The annotation limits this renderer to the client environment.
 */
@Environment(EnvType.CLIENT)
public class MissileEntityRenderer extends class_897<MissileEntity> {

    public MissileEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /**
     * In local units the body runs from y 0 to 1.5, the nose reaches y -0.5 and the nozzle reaches
     * y 1.7, all before the flip and the wobble are applied.
     */
    @Override
    public void method_3936(MissileEntity entity, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        // This call and the method_22909 call at the end must stay paired, and the super call must
        // stay after the closing one.
        matrices.method_22903();

        // Flip 180 degrees around the X axis
        matrices.method_22907(class_7833.field_40714.rotationDegrees(180));

        // Add wobble
        float wobble = (float) Math.sin(entity.getAge() * 0.3) * 2.0f;
        // The wobble stays between -2 and 2 degrees and repeats about every 21 age units (2π / 0.3
        // ≈ 20.9); at age 5, sin(1.5) ≈ 0.997 gives about 2.0 degrees.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(wobble));

        // Every part writes to this one consumer, and each vertex gets UVs in the 0 to 1 range, so
        // each face spans the whole texture.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(
                class_1921.method_23572(method_3931(entity))
        );

        // The body, nose, stripes and nozzle all use this matrix; only the fins read their own
        // after a further rotation.
        Matrix4f matrix = matrices.method_23760().method_23761();
        float bodyRadius = 0.15f;
        float bodyLength = 1.5f;
        // Each ring is cut into 8 slices of 45 degrees; slice i runs from angle i·π/4 to
        // (i+1)·π/4, so i = 7 ends at 2π and closes the ring on slice 0's start.
        int segments = 8;

        // Draw body
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * Math.PI * 2 / segments);
            float angle2 = (float) ((i + 1) * Math.PI * 2 / segments);

            float x1 = (float) Math.cos(angle1) * bodyRadius;
            float z1 = (float) Math.sin(angle1) * bodyRadius;
            float x2 = (float) Math.cos(angle2) * bodyRadius;
            float z2 = (float) Math.sin(angle2) * bodyRadius;

            // Each slice is a wall from y 0 to bodyLength, with vertices given bottom, bottom,
            // top, top around the slice.
            renderQuad(vertexConsumer, matrix,
                    x1, 0, z1, x2, 0, z2,
                    x2, bodyLength, z2, x1, bodyLength, z1,
                    80, 80, 90, 255, light);
        }

        // Draw nose cone
        float noseLength = 0.5f;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * Math.PI * 2 / segments);
            float angle2 = (float) ((i + 1) * Math.PI * 2 / segments);

            float x1 = (float) Math.cos(angle1) * bodyRadius;
            float z1 = (float) Math.sin(angle1) * bodyRadius;
            float x2 = (float) Math.cos(angle2) * bodyRadius;
            float z2 = (float) Math.sin(angle2) * bodyRadius;

            // Builds a fan of 8 triangles that share the apex (0, -0.5, 0), with their base edges
            // on the body's y = 0 ring.
            renderTriangle(vertexConsumer, matrix,
                    0, -noseLength, 0, x1, 0, z1, x2, 0, z2,
                    200, 50, 50, 255, light);
        }

        // Draw fins
        float finSize = 0.3f;
        float finThickness = 0.02f;
        // Four fins, each turned a further i · 90 degrees about the field_40716 axis.
        for (int i = 0; i < 4; i++) {
            // This call is matched by the method_22909 call at the end of the same iteration. The
            // angle i * 90 (0, 90, 180, 270) is absolute, so it depends on the pair to drop the
            // previous fin's rotation.
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(i * 90));
            // This matrix includes the fin's extra rotation, so both fin quads are written once in
            // fin space and repeated four times.
            Matrix4f finMatrix = matrices.method_23760().method_23761();

            // Front
            renderQuad(vertexConsumer, finMatrix,
                    bodyRadius, bodyLength - 0.3f, -finThickness,
                    bodyRadius + finSize, bodyLength, -finThickness,
                    bodyRadius + finSize, bodyLength, finThickness,
                    bodyRadius, bodyLength - 0.3f, finThickness,
                    60, 60, 70, 255, light);

            // Back
            renderQuad(vertexConsumer, finMatrix,
                    bodyRadius, bodyLength, -finThickness,
                    bodyRadius + finSize, bodyLength, -finThickness,
                    bodyRadius + finSize, bodyLength, finThickness,
                    bodyRadius, bodyLength, finThickness,
                    60, 60, 70, 255, light);

            // Without this call each later fin, and every part after the loop, would sit one level
            // deeper on the stack.
            matrices.method_22909();
        }

        // Warning stripes
        float stripeY = bodyLength * 0.3f;
        // The stripes use radius 0.151 instead of 0.15, so the band sits just outside the body
        // wall it overlaps, from y 0.45 (1.5 × 0.3) to 0.6.
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * Math.PI * 2 / segments);
            float angle2 = (float) ((i + 1) * Math.PI * 2 / segments);

            float x1 = (float) Math.cos(angle1) * (bodyRadius + 0.001f);
            float z1 = (float) Math.sin(angle1) * (bodyRadius + 0.001f);
            float x2 = (float) Math.cos(angle2) * (bodyRadius + 0.001f);
            float z2 = (float) Math.sin(angle2) * (bodyRadius + 0.001f);

            // Even slices are (220, 220, 0) and odd slices are (50, 50, 0), which gives four
            // stripes of each shade around the ring.
            int color = (i % 2 == 0) ? 220 : 50;
            renderQuad(vertexConsumer, matrix,
                    x1, stripeY, z1, x2, stripeY, z2,
                    x2, stripeY + 0.15f, z2, x1, stripeY + 0.15f, z1,
                    color, color, 0, 255, light);
        }

        // Engine nozzle
        float nozzleRadius = bodyRadius * 0.8f;
        // The nozzle is a ring of radius 0.12 (0.15 × 0.8) running from the body's end at y 1.5 to
        // y 1.7.
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * Math.PI * 2 / segments);
            float angle2 = (float) ((i + 1) * Math.PI * 2 / segments);

            float x1 = (float) Math.cos(angle1) * nozzleRadius;
            float z1 = (float) Math.sin(angle1) * nozzleRadius;
            float x2 = (float) Math.cos(angle2) * nozzleRadius;
            float z2 = (float) Math.sin(angle2) * nozzleRadius;

            renderQuad(vertexConsumer, matrix,
                    x1, bodyLength, z1, x2, bodyLength, z2,
                    x2, bodyLength + 0.2f, z2, x1, bodyLength + 0.2f, z1,
                    40, 40, 45, 255, light);
        }

        // This closes the pair opened at the start, so the base class render receives the stack
        // without the flip and the wobble.
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * Writes four vertices in the given order with one color, the UV corners (0,0), (1,0), (1,1),
     * (0,1), the constant overlay class_4608.field_21444, the given light, and the normal (0,0,1)
     * on every face whatever its direction.
     */
    private void renderQuad(class_4588 consumer, Matrix4f matrix,
                            float x1, float y1, float z1,
                            float x2, float y2, float z2,
                            float x3, float y3, float z3,
                            float x4, float y4, float z4,
                            int r, int g, int b, int a,
                            int light) {
        consumer.method_22918(matrix, x1, y1, z1)
                .method_1336(r, g, b, a)
                .method_22913(0, 0)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, 0, 1);
        consumer.method_22918(matrix, x2, y2, z2)
                .method_1336(r, g, b, a)
                .method_22913(1, 0)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, 0, 1);
        consumer.method_22918(matrix, x3, y3, z3)
                .method_1336(r, g, b, a)
                .method_22913(1, 1)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, 0, 1);
        consumer.method_22918(matrix, x4, y4, z4)
                .method_1336(r, g, b, a)
                .method_22913(0, 1)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, 0, 1);
    }

    // Emitted as a quad whose last vertex repeats the third
    private void renderTriangle(class_4588 consumer, Matrix4f matrix,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float x3, float y3, float z3,
                                int r, int g, int b, int a,
                                int light) {
        // The apex gets the UV (0.5, 0) and the base corners get (0,1) and (1,1); every vertex
        // carries the normal (0,-1,0).
        consumer.method_22918(matrix, x1, y1, z1)
                .method_1336(r, g, b, a)
                .method_22913(0.5f, 0)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, -1, 0);
        consumer.method_22918(matrix, x2, y2, z2)
                .method_1336(r, g, b, a)
                .method_22913(0, 1)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, -1, 0);
        consumer.method_22918(matrix, x3, y3, z3)
                .method_1336(r, g, b, a)
                .method_22913(1, 1)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, -1, 0);
        consumer.method_22918(matrix, x3, y3, z3)
                .method_1336(r, g, b, a)
                .method_22913(1, 1)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0, -1, 0);
    }

    @Override
    public class_2960 method_3931(MissileEntity entity) {
        // Returns the same identifier for every entity; method_3936 passes it to method_23572 to
        // pick the buffer that all parts are drawn into.
        return class_2960.method_60656("textures/block/iron_block.png");
    }
}

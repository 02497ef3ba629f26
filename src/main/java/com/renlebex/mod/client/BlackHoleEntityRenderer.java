/*
 * Client-side renderer that draws a black hole entity as three procedural layers, scaled by the
 * entity's current size and animated by its age plus the partial tick. The main render call
 * applies two age-driven rotations and then calls three helpers in turn: an opaque core sphere, a
 * banded disk and pulsing glow squares. Each helper fetches its own buffer from the vertex
 * consumers it is given. spherePoint and renderQuad supply the core's geometry, and the texture
 * lookup returns one fixed resource for every entity.
 */
package com.renlebex.mod.client;

import com.renlebex.mod.entity.BlackHoleEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class BlackHoleEntityRenderer extends class_897<BlackHoleEntity> {

    /**
     * The same identifier is returned for every entity by the texture override at the end of the
     * class.
     */
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/end_portal.png");

    public BlackHoleEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(BlackHoleEntity entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        matrices.method_22903();

        // Get the current size
        float size = entity.getCurrentSize();

        // Add animated rotation based on entity age
        float age = entity.getAge() + tickDelta;
        // Age is ticks plus tickDelta, so the spin advances smoothly between ticks: at age 20 the
        // first rotation is 100 degrees and the second 60. Both rotations apply to all three
        // layers drawn below, so the disk and glow tumble together with the core.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(age * 5.0f));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(age * 3.0f));

        // Render the core black sphere
        renderBlackHoleCore(matrices, vertexConsumers, size, age);

        // Render the accretion disk
        renderAccretionDisk(matrices, vertexConsumers, size, age);

        // Render the outer glow
        renderOuterGlow(matrices, vertexConsumers, size, age);

        // Closes the transform opened at the start of this method, so the rotations above do not
        // reach the base-class call that follows.
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private void renderBlackHoleCore(class_4587 matrices, class_4597 vertexConsumers, float size, float age) {
        matrices.method_22903();

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_34571());
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Create a dark sphere using multiple quads
        int segments = 16;
        // The core radius is half the entity size: with size 2 the sphere has radius 1, while the
        // innermost disk ring starts at 0.6 * 2 = 1.2, leaving a visible gap around the core.
        float coreSize = size * 0.5f;

        // A grid of 16 longitude steps (0 to 2π) by 8 polar steps (0 to π) gives 128 quads.
        // segments / 2 is integer division, giving 8, so each polar step is π/8.
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * Math.PI * 2 / segments);
            float angle2 = (float) ((i + 1) * Math.PI * 2 / segments);

            // Neighbouring quads share their edge angles exactly, so the patches close around the
            // sphere without seams; quads touching a pole collapse two corners onto the pole
            // point.
            for (int j = 0; j < segments / 2; j++) {
                float phi1 = (float) (j * Math.PI / (segments / 2));
                float phi2 = (float) ((j + 1) * Math.PI / (segments / 2));

                // Solid black sphere segment
                renderQuad(consumer, matrix,
                        spherePoint(angle1, phi1, coreSize),
                        spherePoint(angle2, phi1, coreSize),
                        spherePoint(angle2, phi2, coreSize),
                        spherePoint(angle1, phi2, coreSize),
                        0, 0, 0, 255);
            }
        }

        matrices.method_22909();
    }

    private void renderAccretionDisk(class_4587 matrices, class_4597 vertexConsumers, float size, float age) {
        matrices.method_22903();

        // Rotate the disk to be horizontal
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_29380());
        class_4587.class_4665 last = matrices.method_23760();

        // Render multiple rings for the accretion disk
        int rings = 8;
        int segments = 32;

        for (int ring = 0; ring < rings; ring++) {
            // Rings are contiguous bands 0.15 * size wide: ring 0 spans 0.6 to 0.75 of size and
            // ring 7 spans 1.65 to 1.8.
            float innerRadius = size * 0.6f + ring * size * 0.15f;
            float outerRadius = innerRadius + size * 0.15f;

            // Color gradient from purple (inner) to orange (outer)
            float t = (float) ring / rings;
            // t runs from 0 to 7/8 in steps of 1/8 and never reaches 1, so the outermost ring
            // stops short of the second end value of each colour channel.
            int red = class_3532.method_48781(t, 128, 255);
            int green = class_3532.method_48781(t, 0, 100);
            int blue = class_3532.method_48781(t, 255, 0);
            // Alpha falls with t: 200 at ring 0 and 200 * (1 - 0.4375) = 112 at ring 7, so the
            // outer rings are more transparent.
            int alpha = (int) (200 * (1 - t * 0.5f));

            // The angular offset age * 0.1 * (rings - ring), measured in segments, makes inner
            // rings turn faster: ring 0 advances 0.8 segments per tick and ring 7 only 0.1, one
            // segment being 2π/32 radians.
            for (int i = 0; i < segments; i++) {
                // Rotate the disk rings at different speeds
                float angle1 = (float) ((i + age * 0.1f * (rings - ring)) * Math.PI * 2 / segments);
                float angle2 = (float) ((i + 1 + age * 0.1f * (rings - ring)) * Math.PI * 2 / segments);

                // Each segment's inner and outer corners use the same two angles, so consecutive
                // quads meet exactly and each ring closes after 32 segments.
                float x1i = (float) (Math.cos(angle1) * innerRadius);
                float y1i = (float) (Math.sin(angle1) * innerRadius);
                float x2i = (float) (Math.cos(angle2) * innerRadius);
                float y2i = (float) (Math.sin(angle2) * innerRadius);

                float x1o = (float) (Math.cos(angle1) * outerRadius);
                float y1o = (float) (Math.sin(angle1) * outerRadius);
                float x2o = (float) (Math.cos(angle2) * outerRadius);
                float y2o = (float) (Math.sin(angle2) * outerRadius);

                // Render four vertices for the quad
                consumer.method_22918(last.method_23761(), x1i, y1i, 0).method_1336(red, green, blue, alpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
                // Vertices go inner-start, inner-end, outer-end, outer-start, so the quad winds
                // around the band, and its texture coordinates run over the unit square in the
                // same order.
                consumer.method_22918(last.method_23761(), x2i, y2i, 0).method_1336(red, green, blue, alpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
                consumer.method_22918(last.method_23761(), x2o, y2o, 0).method_1336(red, green, blue, alpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
                consumer.method_22918(last.method_23761(), x1o, y1o, 0).method_1336(red, green, blue, alpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
            }
        }

        matrices.method_22909();
    }

    private void renderOuterGlow(class_4587 matrices, class_4597 vertexConsumers, float size, float age) {
        matrices.method_22903();

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_29380());
        class_4587.class_4665 last = matrices.method_23760();

        // Layered transparent quads for the outer glow
        float pulse = (float) (1.0 + 0.2 * Math.sin(age * 0.2));
        // pulse swings between 0.8 and 1.2 with a period of about 31.4 age units (2π / 0.2), so
        // glowSize ranges from 1.6 to 2.4 times size.
        float glowSize = size * 2.0f * pulse;

        int glowLayers = 4;
        for (int layer = 0; layer < glowLayers; layer++) {
            // Layer half-widths are 1.0, 0.8, 0.6 and 0.4 of glowSize, and alpha steps 60, 45, 30,
            // 15. The smallest layer is drawn last and is the faintest. The squares lie in the
            // plane the outer rotations leave, since the disk's extra 90-degree turn stayed local
            // to its helper.
            float layerSize = glowSize * (1.0f - layer * 0.2f);
            int alpha = (int) (60 * (1.0f - (float) layer / glowLayers));

            // Purple glow layer
            consumer.method_22918(last.method_23761(), -layerSize, -layerSize, 0).method_1336(80, 0, 120, alpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
            consumer.method_22918(last.method_23761(), layerSize, -layerSize, 0).method_1336(80, 0, 120, alpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
            consumer.method_22918(last.method_23761(), layerSize, layerSize, 0).method_1336(80, 0, 120, alpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
            consumer.method_22918(last.method_23761(), -layerSize, layerSize, 0).method_1336(80, 0, 120, alpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 0, 1);
        }

        matrices.method_22909();
    }

    /**
     * Maps azimuth theta and polar angle phi, measured from the +y axis, to x, y, z on a sphere of
     * the given radius: phi 0 gives the top pole (0, radius, 0) and phi π gives the bottom.
     */
    private float[] spherePoint(float theta, float phi, float radius) {
        return new float[] {
                (float) (radius * Math.sin(phi) * Math.cos(theta)),
                (float) (radius * Math.cos(phi)),
                (float) (radius * Math.sin(phi) * Math.sin(theta))
        };
    }

    /**
     * Emits the four corners in the order given, with one flat colour and the unit-square texture
     * corners. Callers must pass neighbouring points in sequence around the patch. Every vertex
     * gets the same constant trailing values, whatever the face direction.
     */
    private void renderQuad(class_4588 consumer, Matrix4f matrix, float[] p1, float[] p2, float[] p3, float[] p4,
                            int red, int green, int blue, int alpha) {
        consumer.method_22918(matrix, p1[0], p1[1], p1[2]).method_1336(red, green, blue, alpha).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 1, 0);
        consumer.method_22918(matrix, p2[0], p2[1], p2[2]).method_1336(red, green, blue, alpha).method_22913(1, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 1, 0);
        consumer.method_22918(matrix, p3[0], p3[1], p3[2]).method_1336(red, green, blue, alpha).method_22913(1, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 1, 0);
        consumer.method_22918(matrix, p4[0], p4[1], p4[2]).method_1336(red, green, blue, alpha).method_22913(0, 1).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 1, 0);
    }

    /**
     * Returns the fixed TEXTURE for any entity.
     */
    @Override
    public class_2960 method_3931(BlackHoleEntity entity) {
        return TEXTURE;
    }
}

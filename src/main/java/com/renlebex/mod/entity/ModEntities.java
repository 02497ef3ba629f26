/*
 * Registers two entity types, BLACK_HOLE and MISSILE, under the mod id when the class's static
 * fields initialize, each built with FabricEntityTypeBuilder. registerEntities only logs a
 * message, but calling a static method triggers class initialization, so that call is what carries
 * out both registrations if nothing has touched the fields before it.
 */
package com.renlebex.mod.entity;

import com.renlebex.mod.BlackHoleMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

        /**
         * The type has a 1×1 hitbox, a tracking range of 64 chunks and an update rate of 1.
         */
        public static final class_1299<BlackHoleEntity> BLACK_HOLE = class_2378.method_10230(
                        class_7923.field_41177,
                        class_2960.method_60655(BlackHoleMod.MOD_ID, "black_hole"),
                        FabricEntityTypeBuilder
                                        .create(class_1311.field_17715, BlackHoleEntity::new)
                                        .dimensions(class_4048.method_18385(1.0f, 1.0f))
                                        .trackRangeChunks(64)
                                        .trackedUpdateRate(1)
                                        .build());

        /**
         * MissileEntity::new matches that class's (class_1299, class_1937) constructor. The
         * 0.5×2.0 hitbox makes the entity tall and narrow, and the update rate of 1 matches
         * BLACK_HOLE.
         */
        public static final class_1299<MissileEntity> MISSILE = class_2378.method_10230(
                        class_7923.field_41177,
                        class_2960.method_60655(BlackHoleMod.MOD_ID, "missile"),
                        FabricEntityTypeBuilder
                                        .create(class_1311.field_17715, MissileEntity::new)
                                        .dimensions(class_4048.method_18385(0.5f, 2.0f))
                                        .trackRangeChunks(128) // 较大的客户端追踪范围
                                        .trackedUpdateRate(1)
                                        .build());

        /**
         * The body only logs, and its effect comes entirely from the class initialization that the
         * call triggers.
         */
        public static void registerEntities() {
                BlackHoleMod.LOGGER.info("Registering entities for blackholemod");
        }
}

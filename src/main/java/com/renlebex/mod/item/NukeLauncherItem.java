/*
 * Handles the launcher's use: a ray up to 100 blocks from the user's eyes picks a block. On a hit,
 * the side where world.field_9236 is false spawns a MissileEntity 80 blocks straight above that
 * point, gives it the target and owner, plays a sound and starts a 600-tick cooldown. A miss
 * returns method_22430 and does nothing else. getTargetPosition repeats the same ray but falls
 * back to the ray's end point instead of failing.
 */
package com.renlebex.mod.item;

import com.renlebex.mod.entity.MissileEntity;
import com.renlebex.mod.entity.ModEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class NukeLauncherItem extends class_1792 {

    private static final int COOLDOWN_TICKS = 600; // 30 seconds
    private static final double MAX_RANGE = 100.0; // Very long range
    public static final int COUNTDOWN_SECONDS = 5;

    public NukeLauncherItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Calculate target position
        class_243 eyePos = user.method_33571();
        class_243 lookVec = user.method_5720();
        // The ray runs on both sides, so each side decides hit or miss on its own; only the spawn
        // is limited to one side.
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(MAX_RANGE));

        // Raycast to find the target
        class_3965 hitResult = world.method_17742(new class_3959(
                eyePos, endPos,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                user));

        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_243 targetPos = hitResult.method_17784();

            if (!world.field_9236) {
                // Spawn missile high above the target
                double spawnHeight = targetPos.field_1351 + 80; // 80 blocks above target
                MissileEntity missile = new MissileEntity(ModEntities.MISSILE, world);

                // Position the missile above the target
                missile.method_5814(targetPos.field_1352, spawnHeight, targetPos.field_1350);
                // setTargetPos receives the hit point itself, while the spawn point differs from
                // it only in y.
                missile.setTargetPos(targetPos);
                missile.setOwner(user);

                world.method_8649(missile);

                // Launch sound
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14702, class_3419.field_15248, 2.0f, 0.5f);

                // Apply cooldown
                user.method_7357().method_7906(this, COOLDOWN_TICKS);
            }
        } else {
            // On a miss the stack comes back through method_22430 with no missile, sound or
            // cooldown.
            return class_1271.method_22430(itemStack);
        }

        // Reached after a hit on either side, whether or not a missile was spawned there.
        return class_1271.method_29237(itemStack, world.method_8608());
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    // Get the position the player is aiming at
    public static class_243 getTargetPosition(class_1657 player, class_1937 world) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(MAX_RANGE));

        class_3965 hitResult = world.method_17742(new class_3959(
                eyePos, endPos,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                player));

        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            return hitResult.method_17784();
        }
        return endPos;
    }
}

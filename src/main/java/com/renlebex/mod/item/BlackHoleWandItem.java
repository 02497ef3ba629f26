/*
 * Handles the wand's use action: only where world.field_9236 is false, it casts a ray up to 50
 * blocks along the user's look direction. It then places a BlackHoleEntity just short of the first
 * block hit, or at the ray's far end, plays two sounds and starts the item's cooldown for the
 * user. The entity's owner is set before it is added to the world, and method_7886 returns true
 * for every stack.
 */
package com.renlebex.mod.item;

import com.renlebex.mod.entity.BlackHoleEntity;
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

public class BlackHoleWandItem extends class_1792 {

    /**
     * Set on every use that reaches the spawning branch; the other side never sets it.
     */
    private static final int COOLDOWN_TICKS = 200; // 10 seconds
    /**
     * Length of the cast ray in blocks, multiplied into the look vector; it is also the spawn
     * distance when nothing is hit.
     */
    private static final double MAX_CAST_DISTANCE = 50.0;

    public BlackHoleWandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Spawning, both sounds and the cooldown happen only inside this branch; the other side
        // goes straight to the return.
        if (!world.field_9236) {
            class_243 eyePos = user.method_33571();
            class_243 lookVec = user.method_5720();
            class_243 endPos = eyePos.method_1019(lookVec.method_1021(MAX_CAST_DISTANCE));

            // Raycast to find a block
            class_3965 hitResult = world.method_17742(new class_3959(
                    eyePos, endPos,
                    class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348,
                    user));

            class_243 spawnPos;
            // Example: looking along (0,0,1) and hitting a block at z = 20 places the hole at z =
            // 18.5, so it does not sit inside the block.
            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                spawnPos = hitResult.method_17784().method_1019(lookVec.method_1021(-1.5)); // Stop 1.5 blocks before the hit
            } else {
                // A miss leaves the hole in open air at the full 50-block reach.
                spawnPos = endPos;
            }

            // Spawn the black hole
            BlackHoleEntity blackHole = new BlackHoleEntity(ModEntities.BLACK_HOLE, world);
            blackHole.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
            // The owner is set before method_8649 adds the entity, so it is already in place when
            // the entity enters the world.
            blackHole.setOwner(user);
            world.method_8649(blackHole);

            // Play sound
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14792, class_3419.field_15248, 1.0f, 0.5f);
            // This second sound is played at the spawn point at volume 2.0, while the first is
            // played at the user at 1.0.
            world.method_43128(null, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                    class_3417.field_14981, class_3419.field_15251, 2.0f, 0.5f);

            // Apply cooldown
            user.method_7357().method_7906(this, COOLDOWN_TICKS);
        }

        // Both sides return method_29237 with world.method_8608() as its flag, and the stack
        // itself is handed back unchanged.
        return class_1271.method_29237(itemStack, world.method_8608());
    }

    // Make item glow
    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
}

/*
 * Draws a large countdown on the HUD for the missile nearest the local player, called every frame
 * from the client's HUD callback. It searches missiles in a box built from the player's bounds,
 * keeps the closest, and draws that missile's countdown at the screen centre, coloured in steps by
 * the remaining value. While the count is positive it adds a flashing warning line; at zero or
 * below it shows IMPACT! in place of the number.
 */
package com.renlebex.mod.client;

import com.renlebex.mod.entity.MissileEntity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class CountdownHudRenderer {

    public static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Find nearby missiles
        class_238 searchBox = client.field_1724.method_5829().method_1014(200);
        List<MissileEntity> missiles = client.field_1687.method_8390(
                MissileEntity.class,
                searchBox,
                e -> true
        );

        if (missiles.isEmpty()) return;

        // Find the closest missile
        MissileEntity closestMissile = null;
        double closestDist = Double.MAX_VALUE;

        // Only a strictly smaller distance replaces the current pick, so on ties the earlier
        // missile in the list wins.
        for (MissileEntity missile : missiles) {
            double dist = missile.method_5858(client.field_1724);
            if (dist < closestDist) {
                closestDist = dist;
                closestMissile = missile;
            }
        }

        // After a non-empty list this holds only if no distance compared below Double.MAX_VALUE,
        // for example when the distances are NaN or infinite.
        if (closestMissile == null) return;

        // Render countdown
        int countdown = closestMissile.getCountdown();

        class_327 textRenderer = client.field_1772;
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Large countdown number in center of screen
        String countdownText = String.valueOf(countdown);
        if (countdown <= 0) {
            countdownText = "IMPACT!";
        }

        // Draw with large scale
        float scale = countdown <= 0 ? 6.0f : 8.0f;
        int textWidth = textRenderer.method_1727(countdownText);

        context.method_51448().method_22903();
        context.method_51448().method_46416(screenWidth / 2f, screenHeight / 2f - 50f, 0);
        context.method_51448().method_22905(scale, scale, 1f);
        context.method_51448().method_46416(-textWidth / 2f, 0, 0);

        // Color changes based on countdown
        int color;
        // Thresholds: 0 or below is red, 1 to 2 is orange-red, 3 is orange, and 4 and up is
        // yellow. All four values are fully opaque ARGB.
        if (countdown <= 0) {
            color = 0xFFFF0000; // Red
        } else if (countdown <= 2) {
            color = 0xFFFF4400; // Orange-red
        } else if (countdown <= 3) {
            color = 0xFFFFAA00; // Orange
        } else {
            color = 0xFFFFFF00; // Yellow
        }

        // Text shadow for visibility
        context.method_51433(textRenderer, countdownText, 1, 1, 0xFF000000, false);
        context.method_51433(textRenderer, countdownText, 0, 0, color, false);

        context.method_51448().method_22909();

        // Draw "INCOMING MISSILE" text below countdown
        if (countdown > 0) {
            String warningText = "⚠ INCOMING MISSILE ⚠";
            int warningWidth = textRenderer.method_1727(warningText);

            context.method_51448().method_22903();
            context.method_51448().method_46416(screenWidth / 2f, screenHeight / 2f + 30f, 0);
            context.method_51448().method_22905(2f, 2f, 1f);
            context.method_51448().method_46416(-warningWidth / 2f, 0, 0);

            // Flashing effect
            float flash = (float) Math.sin(System.currentTimeMillis() * 0.01) * 0.5f + 0.5f;
            // flash cycles from 0 to 1 with a period of about 628 ms (2π / 0.01). Red 255 * flash
            // and green 100 * flash over opaque black pulse from black to orange; flash 0.5 gives
            // 0xFF7F3200.
            int warningColor = 0xFF000000 |
                    ((int)(255 * flash) << 16) |
                    ((int)(100 * flash) << 8);

            context.method_51433(textRenderer, warningText, 0, 0, warningColor, false);

            context.method_51448().method_22909();
        }
    }
}

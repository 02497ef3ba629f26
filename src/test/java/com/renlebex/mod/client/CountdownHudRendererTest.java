/*
 * Drives the countdown HUD through real game ticks: missiles go into the server world,
 * client.tick() runs a frame, and the text list the HUD drew is read back from hud().texts. The
 * list has a fixed order, with the count always at index 1, between an entry at index 0 and the
 * warning line at index 2, so the tests index into it directly.
 */
package com.renlebex.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.entity.MissileEntity;
import com.renlebex.mod.entity.ModEntities;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CountdownHudRendererTest {
    private class_310 client;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
    }

    /** A missile at the point, its target the distance below it. */
    private MissileEntity missile(double x, double y, double z, double distance) {
        // The missile lives in the server world, so every test reads the HUD only after a
        // client.tick(), never right after spawning.
        MissileEntity missile = new MissileEntity(ModEntities.MISSILE, client.getServer().world);
        missile.method_5814(x, y, z);
        missile.setTargetPos(new class_243(x, y - distance, z));
        client.getServer().world.method_8649(missile);
        return missile;
    }

    @Test
    void itShowsTheClosestMissilesCountdownCentredAndLargeWithAWarningLine() {
        // The count shown is 5, from the missile 75 above its target, not 1 from the missile 10
        // above its own target, so the HUD does not pick the smallest countdown; the third
        // missile, 250 blocks off on x, plays no part.
        missile(0.5, 100, 0.5, 75);
        missile(0.5, 150, 0.5, 10);
        missile(250.5, 20, 0.5, 10);

        List<class_332.Text> texts = client.tick().hud().texts;
        assertEquals(3, texts.size());
        class_332.Text count = texts.get(1);
        assertEquals("5", count.text());
        assertEquals(0xFFFFFF00, count.color());
        assertEquals(8, count.scale());
        // Centring worked through: one character at scale 8 is 8 * 6 = 48 wide, so x must be 427 /
        // 2 - 24 = 189.5.
        assertEquals(427 / 2f, count.x() + 8 * 6 / 2f);
        assertEquals(0xFF000000, texts.get(0).color());
        assertTrue(texts.get(2).text().contains("INCOMING MISSILE"));
    }

    @Test
    void itsColourStepsDownWithTheCount() {
        double[] distances = {60, 40, 25, 10};
        String[] counts = {"4", "3", "2", "1"};
        // Count 4 shares its colour with count 5 from the test above, and count 1 shares with
        // count 2, so the colour steps are uneven.
        int[] colours = {0xFFFFFF00, 0xFFFFAA00, 0xFFFF4400, 0xFFFF4400};
        for (int i = 0; i < distances.length; i++) {
            MissileEntity missile = missile(0.5, 100, 0.5, distances[i]);
            class_332.Text count = client.tick().hud().texts.get(1);
            assertEquals(counts[i], count.text());
            assertEquals(colours[i], count.color());
            // The missile is removed and one more tick run before the next one, so only one
            // missile is ever on the HUD.
            missile.method_31472();
            client.tick();
        }
    }

    @Test
    void atZeroItShowsImpactInRedWithNoWarningLine() {
        MissileEntity missile = missile(0.5, 100, 0.5, 0);
        // One server tick at distance 0 puts the missile at zero; the copy is then put into
        // client.field_1687 by hand and read through render() instead of tick().
        missile.method_5773();
        MissileEntity copy = new MissileEntity(ModEntities.MISSILE, client.field_1687);
        copy.copyFrom(missile);
        client.field_1687.method_8649(copy);

        List<class_332.Text> texts = client.render().hud().texts;
        assertEquals(2, texts.size());
        assertEquals("IMPACT!", texts.get(1).text());
        assertEquals(0xFFFF0000, texts.get(1).color());
        // Only two texts come back, so the warning line is dropped, and the impact text is drawn
        // at scale 6 rather than 8.
        assertEquals(6, texts.get(1).scale());
    }

    @Test
    void itShowsNothingWithNoMissileOrNoPlayer() {
        assertTrue(client.tick().hud().texts.isEmpty());
        missile(0.5, 100, 0.5, 75);
        client.tick();
        // With client.field_1724 set to null, render must draw nothing although a missile exists;
        // it is called directly on a fresh class_332 so only its own output is seen.
        client.field_1724 = null;
        class_332 context = new class_332();
        CountdownHudRenderer.render(context, 0);
        assertTrue(context.texts.isEmpty());
    }
}

/*
 * Checks the geometry both entity renderers emit, by reading back the vertex buffers, keyed by
 * render layer, that client.tick() or client.render() fill. Entities are spawned in the server
 * world, but checks are made against the client world's copy found by copyOf, since that copy is
 * what the frame draws. Vertex positions are turned into entity-centred points by local, so shapes
 * can be checked as plain distances from the entity's centre.
 */
package com.renlebex.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlebex.mod.entity.BlackHoleEntity;
import com.renlebex.mod.entity.MissileEntity;
import com.renlebex.mod.entity.ModEntities;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.client.main.Main;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Both renderers, as each frame draws the client world's copies through them. */
class EntityRenderersTest {
    private class_310 client;

    @BeforeEach
    void joinNewGame() throws Exception {
        client = Main.newGame();
    }

    private <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        client.getServer().world.method_8649(entity);
        return entity;
    }

    private <T> T copyOf(Class<T> type) {
        // Takes the first client-world entity of the type; get() throws if no tick has yet
        // produced a copy.
        return client.field_1687.entities().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** The vertex, from where the frame puts the entity. */
    private class_243 local(Vector3f vertex, class_1297 entity) {
        // Buffered vertices are relative to client.field_1724.method_33571(), so subtracting the
        // entity's offset from that point gives coordinates centred on the entity.
        class_243 origin = entity.method_19538().method_1020(client.field_1724.method_33571());
        return new class_243(vertex.x, vertex.y, vertex.z).method_1020(origin);
    }

    @Test
    void theBlackHoleIsACoreOf128BlackQuadsADiskOf8RingsAnd4GlowQuadsScaledBySizeAndTurnedByAge() {
        BlackHoleEntity blackHole = spawn(new BlackHoleEntity(ModEntities.BLACK_HOLE, client.getServer().world), 0.5, 30, 10.5);
        List<class_4588.Vertex> core = client.tick().world().buffers.get(class_1921.method_34571()).vertices;
        BlackHoleEntity copy = copyOf(BlackHoleEntity.class);
        // Vertex 16 is kept from this frame to show, one tick later, that the core has turned with
        // age.
        class_243 turned = local(core.get(16).pos, copy);

        // 128 quads of 4 vertices; each must carry the same colour and lie exactly size * 0.5 from
        // the centre, so the core is a sphere with a radius of half the size.
        assertEquals(128 * 4, core.size());
        for (class_4588.Vertex vertex : core) {
            assertEquals(0xFF000000, vertex.color);
            assertEquals(copy.getCurrentSize() * 0.5, local(vertex.pos, copy).method_1022(new class_243(0, 0, 0)), 1e-5);
        }
        // The other layer holds 8 rings of 32 quads plus 4 more quads: (8 * 32 + 4) * 4 = 1040
        // vertices.
        assertEquals((8 * 32 + 4) * 4, client.render().world().buffers.get(class_1921.method_29380()).vertices.size());
        client.tick();
        core = client.render().world().buffers.get(class_1921.method_34571()).vertices;
        assertTrue(turned.method_1022(local(core.get(16).pos, copy)) > 0.01);
        // Growing to age 50 changes the size, and the core radius must follow it; with the 0.5 +
        // age * 0.03 growth BlackHoleEntityTest checks, that is size 2.0 and radius 1.0.
        while (blackHole.getAge() < 50) {
            client.tick();
        }
        core = client.render().world().buffers.get(class_1921.method_34571()).vertices;
        assertEquals(blackHole.getCurrentSize() * 0.5, local(core.get(16).pos, copy).method_1022(new class_243(0, 0, 0)), 1e-5);
    }

    @Test
    void theMissileHasBodyNoseFinsStripesAndNozzleInTheIronBlockTextureWobblingWithAge() {
        MissileEntity missile = spawn(new MissileEntity(ModEntities.MISSILE, client.getServer().world), 0.5, 100, 10.5);
        missile.setTargetPos(new class_243(0.5, 20, 10.5));
        class_1921 iron = class_1921.method_23572(class_2960.method_60656("textures/block/iron_block.png"));
        for (int frame = 0; frame < 3; frame++) {
            List<class_4588.Vertex> vertices = client.tick().world().buffers.get(iron).vertices;
            MissileEntity copy = copyOf(MissileEntity.class);
            // 5 parts of 8 quads, 4 vertices each, give 160 vertices; part p starts at vertex p *
            // 32 and carries its own colour.
            assertEquals(5 * 8 * 4, vertices.size());
            int[] colours = {0xFF50505A, 0xFFC83232, 0xFF3C3C46, 0xFFDCDC00, 0xFF28282D};
            for (int part = 0; part < 5; part++) {
                assertEquals(colours[part], vertices.get(part * 32).color);
            }
            // The wobble angle is sin(age * 0.3) * 2 degrees, so at most 2 degrees either way; it
            // tilts the nose tip, 0.5 from the centre, within the x-y plane.
            double wobble = Math.toRadians(Math.sin(copy.getAge() * 0.3) * 2);
            class_243 noseTip = local(vertices.get(32).pos, copy);
            assertEquals(0, noseTip.method_1022(new class_243(0.5 * Math.sin(wobble), 0.5 * Math.cos(wobble), 0)), 1e-5);
        }
    }
}

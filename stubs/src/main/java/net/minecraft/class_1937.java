// Stand-in for Minecraft 1.21.1's class_1937 (World): blocks, entities, ray casts, and the sounds and particles played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Blocks sit in one map and entities in one list, with no chunks or height limits, so every
 * position missing from the map reads as air, where the game's world is chunked and gives void air
 * outside its height range.
 */
public abstract class class_1937 {
    public record Sound(class_3414 sound, class_243 pos, float pitch) {
    }

    public record Particle(class_2394 type, class_243 pos, int count) {
    }

    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229 = new class_5819();
    /** Block states by position; an absent position is air. */
    protected final Map<class_2338, class_2680> blocks;
    protected final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient, Map<class_2338, class_2680> blocks) {
        this.field_9236 = isClient;
        this.blocks = blocks;
    }

    public boolean method_8608() {
        return field_9236;
    }

    /** Ticks every entity, then drops the removed ones. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    public List<class_1297> entities() {
        return entities;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /** getOtherEntities: live entities whose box meets the box, but the one excepted. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, entity -> entity != except);
    }

    /** getEntitiesByClass */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.method_5829().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** raycast: the first non-air block on the segment and the point where the ray enters it; else a miss at the end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.start();
        class_243 delta = context.end().method_1020(start);
        // The ray is sampled twenty times per block of length and every non-air block counts as a
        // full cube, where the game walks each crossed block exactly and uses block shapes; a ray
        // 2 blocks long is checked at 41 points 0.05 apart.
        int steps = (int) Math.ceil(delta.method_1022(new class_243(0, 0, 0)) * 20);
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = class_2338.ofFloored(start.method_1019(delta.method_1021((double) i / steps)));
            if (!method_8320(pos).method_26215()) {
                double[] from = {start.field_1352, start.field_1351, start.field_1350};
                double[] dir = {delta.field_1352, delta.field_1351, delta.field_1350};
                int[] low = {pos.x(), pos.y(), pos.z()};
                double enter = 0;
                for (int axis = 0; axis < 3; axis++) {
                    if (dir[axis] != 0) {
                        double t1 = (low[axis] - from[axis]) / dir[axis];
                        double t2 = (low[axis] + 1 - from[axis]) / dir[axis];
                        enter = Math.max(enter, Math.min(t1, t2));
                    }
                }
                return new class_3965(class_239.class_240.field_1332, start.method_1019(delta.method_1021(enter)));
            }
        }
        return new class_3965(class_239.class_240.field_1333, context.end());
    }

    /** playSound: recorded. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        sounds.add(new Sound(sound, new class_243(x, y, z), pitch));
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_6880<class_3414> sound,
            class_3419 category, float volume, float pitch) {
        method_43128(null, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    /** addParticle: recorded. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(particle, new class_243(x, y, z), 1));
    }
}

// Stand-in for Minecraft 1.21.1's class_1299 (EntityType): factory, spawn group, dimensions, tracking.
package net.minecraft;

public record class_1299<T extends class_1297>(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions,
        int trackRangeChunks, int trackedUpdateRate) {

    /** create: a new entity for the world, or null for a type without a factory (players). */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** EntityFactory */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}

// Stand-in for Minecraft 1.21.1's class_3959 (RaycastContext): the segment to cast along.
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling,
        class_1297 entity) {
    /** ShapeType */
    public enum class_3960 {
        field_17559
    }

    /** FluidHandling: field_1348 is NONE. */
    public enum class_242 {
        field_1348
    }
}

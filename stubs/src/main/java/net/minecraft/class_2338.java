// Stand-in for Minecraft 1.21.1's class_2338 (BlockPos): a block position, equal by value.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** The block that holds the point. */
    public static class_2338 ofFloored(class_243 point) {
        return new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351),
                (int) Math.floor(point.field_1350));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }
}

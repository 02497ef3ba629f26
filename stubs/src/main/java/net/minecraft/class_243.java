// Stand-in for Minecraft 1.21.1's class_243 (Vec3d): an immutable vector of three doubles.
package net.minecraft;

/**
 * Vectors compare by identity here, since equals is not overridden, unlike the game's Vec3d, which
 * compares coordinates.
 */
public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** ofCenter: the centre of a block. */
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** squaredDistanceTo */
    public double method_1025(class_243 other) {
        class_243 d = method_1020(other);
        return d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350;
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    /** normalize: a (near) zero vector stays zero. */
    public class_243 method_1029() {
        double length = Math.sqrt(method_1025(new class_243(0, 0, 0)));
        return length < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1.0 / length);
    }

    public class_243 method_1036(class_243 o) {
        return new class_243(field_1351 * o.field_1350 - field_1350 * o.field_1351,
                field_1350 * o.field_1352 - field_1352 * o.field_1350,
                field_1352 * o.field_1351 - field_1351 * o.field_1352);
    }

    @Override
    public String toString() {
        // Prints two decimals, (0.33, 0.00, 0.00) for x = 1/3, where the game prints full doubles.
        return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}

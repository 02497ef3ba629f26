// Stand-in for Minecraft 1.21.1's class_1542 (ItemEntity): an item stack lying in the world for the host to pick up.
package net.minecraft;

public class class_1542 extends class_1297 {
    public static final class_1299<class_1542> TYPE =
            new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f), 6, 20);

    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(TYPE, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** A pickup or despawn setting of the game's; nothing here despawns or delays pickup. */
    public void method_35190() {
    }

    public class_1799 getStack() {
        return stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        tickPhysics();
    }
}

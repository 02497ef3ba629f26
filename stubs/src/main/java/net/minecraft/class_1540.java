// Stand-in for Minecraft 1.21.1's class_1540 (FallingBlockEntity): a block state in flight; falls unless no-gravity.
package net.minecraft;

public class class_1540 extends class_1297 {
    public static final class_1299<class_1540> TYPE =
            new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.98f, 0.98f), 10, 20);

    /** dropItem */
    public boolean field_7193 = true;
    /** timeFalling */
    public int field_7192;
    private final class_2680 state;

    private class_1540(class_1937 world, class_2680 state) {
        super(TYPE, world);
        this.state = state;
    }

    /** spawnFromBlock: one at the block's centre, spawned in the world. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, state);
        class_243 centre = class_243.method_24953(pos);
        entity.method_5814(centre.field_1352, centre.field_1351, centre.field_1350);
        world.method_8649(entity);
        return entity;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        tickPhysics();
    }
}

// Stand-in for Minecraft 1.21.1's class_1309 (LivingEntity): 20 health, dies at 0; falls and moves each tick.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private float health = 20;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        tickPhysics();
    }

    /** damage: lowers health; at 0 the entity dies and leaves the world. */
    public boolean method_5643(class_1282 source, float amount) {
        if (isRemoved()) {
            return false;
        }
        health -= amount;
        if (health <= 0) {
            method_31472();
        }
        return true;
    }

    public float getHealth() {
        return health;
    }
}

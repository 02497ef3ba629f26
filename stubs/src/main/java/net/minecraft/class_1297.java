// Stand-in for Minecraft 1.21.1's class_1297 (Entity): position, velocity, look, tracked data, ticking, moving and saving.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private class_243 look = new class_243(0, 0, 1);
    protected UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean onGround;
    private boolean noGravity;
    private boolean glowing;
    /** age */
    public int field_6012;
    /** noClip */
    public boolean field_5960;
    /** velocityModified */
    public boolean field_6037;
    /** dataTracker, built from the entity's method_5693 */
    protected final class_2945 field_6011;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** tick */
    public void method_5773() {
        field_6012++;
    }

    /** Gravity unless no-gravity, then the move by the velocity, with a little drag. */
    protected void tickPhysics() {
        if (!noGravity) {
            velocity = velocity.method_1031(0, -0.04, 0);
        }
        method_5784(class_1313.field_6308, velocity);
        velocity = new class_243(velocity.field_1352 * 0.98, onGround ? 0 : velocity.field_1351 * 0.98,
                velocity.field_1350 * 0.98);
    }

    /** move: by the vector; a clipping entity that ends inside a block stands on top of it. */
    public void method_5784(class_1313 type, class_243 movement) {
        class_243 next = pos.method_1019(movement);
        class_2338 block = class_2338.ofFloored(next);
        onGround = !field_5960 && !world.method_8320(block).method_26215();
        pos = onGround ? new class_243(next.field_1352, block.y() + 1, next.field_1350) : next;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    /** discard */
    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(pos);
    }

    /** getBoundingBox, from the type's dimensions */
    public class_238 method_5829() {
        double half = type.dimensions().width() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.dimensions().height(), pos.field_1350 + half);
    }

    public double method_5858(class_1297 other) {
        return pos.method_1025(other.pos);
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }

    /** getRotationVector: the unit look vector. */
    public class_243 method_5720() {
        return look;
    }

    public void lookAt(class_243 point) {
        look = point.method_1020(method_33571()).method_1029();
    }

    public class_243 method_33571() {
        return pos.method_1031(0, type.dimensions().height() * 0.85, 0);
    }

    /** What the game's entity tracking sends to a client copy. */
    public void copyFrom(class_1297 other) {
        pos = other.pos;
        velocity = other.velocity;
        look = other.look;
        field_6011.copyFrom(other.field_6011);
    }

    /** What the host shows of the tracked values a client copy got. */
    public String tracked() {
        return field_6011.values.values().toString();
    }

    /** The host's entity save: position, then the entity's own data. */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10549("X", pos.field_1352);
        nbt.method_10549("Y", pos.field_1351);
        nbt.method_10549("Z", pos.field_1350);
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        method_5749(nbt);
    }

    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 nbt) {
    }

    /** writeCustomDataToNbt */
    protected void method_5652(class_2487 nbt) {
    }
}

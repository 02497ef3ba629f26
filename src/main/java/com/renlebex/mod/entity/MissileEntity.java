/*
 * Drives a projectile that steers toward a stored target point and tightens a 0–5 countdown as it
 * nears. At the end it clears a bowl of blocks, emits a layered particle cloud, and throws back
 * and damages nearby class_1309 entities. The target and countdown live in tracked data whose
 * defaults come from method_5693, so setTargetPos must run before the first tick or the missile
 * heads for (0,0,0). Steering, countdown, sounds and the detonation check run only in the branch
 * where field_9236 is false. Age, target and owner survive a save through method_5652 and
 * method_5749.
 */
package com.renlebex.mod.entity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class MissileEntity extends class_1297 {
    /**
     * Holds the 0–5 countdown worked out in method_5773. It starts at 5 through method_5693, and
     * only a change in the value causes a write.
     */
    private static final class_2940<Integer> COUNTDOWN = class_2945.method_12791(MissileEntity.class,
            class_2943.field_13327);
    /**
     * Target coordinates are kept as floats, so setTargetPos narrows each double and getTargetPos
     * widens it back.
     */
    private static final class_2940<Float> TARGET_X = class_2945.method_12791(MissileEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> TARGET_Y = class_2945.method_12791(MissileEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> TARGET_Z = class_2945.method_12791(MissileEntity.class,
            class_2943.field_13320);

    /**
     * Sets the crater's horizontal reach in blocks. Through integer division it also sets the
     * vertical range (-12 to +8), and it sizes the ground rings in spawnMushroomCloud.
     */
    private static final int EXPLOSION_RADIUS = 25;
    /**
     * Sets the stem height and the cap top above the blast center in spawnMushroomCloud.
     */
    private static final int MUSHROOM_HEIGHT = 40;

    /**
     * Counts ticks and goes up on every tick whatever the value of field_9236. Past 200 it forces
     * a detonation, and it is saved under "Age".
     */
    private int age = 0;
    private UUID ownerUUID = null;
    /**
     * Mirrors the last value written to COUNTDOWN so the write and the alarm happen only on a
     * change. It is not saved, so after a load it is 5 again.
     */
    private int lastCountdown = 5;

    public MissileEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(COUNTDOWN, 5);
        builder.method_56912(TARGET_X, 0f);
        builder.method_56912(TARGET_Y, 0f);
        builder.method_56912(TARGET_Z, 0f);
    }

    /**
     * Each component is cast to float before storage, so a later read can differ slightly from the
     * given position.
     */
    public void setTargetPos(class_243 pos) {
        this.field_6011.method_12778(TARGET_X, (float) pos.field_1352);
        this.field_6011.method_12778(TARGET_Y, (float) pos.field_1351);
        this.field_6011.method_12778(TARGET_Z, (float) pos.field_1350);
    }

    /**
     * Rebuilds the target from the three float tracked values, so its precision is limited to
     * float.
     */
    public class_243 getTargetPos() {
        return new class_243(
                this.field_6011.method_12789(TARGET_X),
                this.field_6011.method_12789(TARGET_Y),
                this.field_6011.method_12789(TARGET_Z));
    }

    public int getCountdown() {
        return this.field_6011.method_12789(COUNTDOWN);
    }

    /**
     * Only the UUID is kept, which lets isOwner match the player by identity after a reload
     * without holding the object.
     */
    public void setOwner(class_1657 player) {
        this.ownerUUID = player.method_5667();
    }

    /**
     * A null owner means nobody is the owner. Only setOwner sets ownerUUID, and method_5652 and
     * method_5749 keep it across a reload.
     */
    public boolean isOwner(class_1297 entity) {
        if (this.ownerUUID == null)
            return false;
        return entity.method_5667().equals(this.ownerUUID);
    }

    @Override
    public void method_5773() {
        // The super tick runs before this class's own steering and counting.
        super.method_5773();
        this.age++;

        class_243 target = getTargetPos();
        // Distance is measured from the position before this tick's move, and the speed, the
        // countdown and the 3-block detonation test all use it.
        double distanceToTarget = this.method_19538().method_1022(target);

        if (!this.method_37908().field_9236) {
            // 更新速度：越远越快，接近目标时减速
            double baseSpeed = 0.5;
            // Speed rises linearly with distance and is capped. At 10 blocks it is 0.5 + 0.5 =
            // 1.0, at 30 blocks or more it is 2.0, and on the target it is 0.5.
            double speed = Math.min(2.0, baseSpeed + distanceToTarget / 20.0); // 越远越快，最高2.0

            // Move towards target
            class_243 direction = target.method_1020(this.method_19538()).method_1029();
            // The velocity is replaced outright each tick rather than added to, so the missile
            // always points straight at the target.
            this.method_18799(direction.method_1021(speed));

            // Update countdown based on distance
            int newCountdown = Math.max(0, (int) Math.ceil(distanceToTarget / 16.0));
            newCountdown = Math.min(5, newCountdown);

            // Since lastCountdown starts at the default of 5, the first alarm sounds only when the
            // countdown reaches 4 or lower, that is within 64 blocks.
            if (newCountdown != this.lastCountdown) {
                this.field_6011.method_12778(COUNTDOWN, newCountdown);
                this.lastCountdown = newCountdown;

                // 警报音：倒计时越小音调越高
                if (newCountdown > 0) {
                    this.method_37908().method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                            class_3417.field_14793.comp_349(), class_3419.field_15251, 3.0f,
                            1.0f + (5 - newCountdown) * 0.1f);
                }
            }

            // 核弹尾焰粒子
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // 多层粒子营造视觉深度
                serverWorld.method_14199(class_2398.field_17430,
                        this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                        3, 0.1, 0.1, 0.1, 0.02);

                // Two trail layers are emitted every tick, 3 and 5 particles at slightly different
                // heights above the missile.
                serverWorld.method_14199(class_2398.field_11240,
                        this.method_23317(), this.method_23318() + 2.0, this.method_23321(),
                        5, 0.05, 0.2, 0.05, 0.02);

                // An extra single particle is added only on even ticks, which halves its rate.
                if (this.age % 2 == 0) {
                    serverWorld.method_14199(class_2398.field_11239,
                            this.method_23317(), this.method_23318() + 1.8, this.method_23321(),
                            1, 0.1, 0.1, 0.1, 0.0);
                }
            }

            // 引擎音效
            if (this.age % 10 == 0) {
                // The engine sound repeats every 10 ticks at a fixed low pitch of 0.3.
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14702, class_3419.field_15251,
                        2.0f, 0.3f);
            }

            // Check for detonation
            if (distanceToTarget < 3.0 || this.method_24828() || this.age > 200) {
                // Any one of three conditions triggers this: within 3 blocks of the target,
                // method_24828 true, or age above 200 (from tick 201).
                explode();
                // explode runs before method_31472, so the blast reads the missile's position
                // while it still exists.
                this.method_31472();
            }
        }

        // Runs regardless of field_9236 and applies the current velocity, which the server branch
        // above has just set.
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    /**
     * Does nothing outside a class_3218 world. Otherwise it plays three sounds, carves the crater,
     * spawns the cloud, and then pushes and damages entities, in that order.
     */
    private void explode() {
        if (!(this.method_37908() instanceof class_3218 world))
            return;

        class_243 explosionCenter = this.method_19538();

        // 多层爆炸音效
        world.method_60511(null, explosionCenter.field_1352, explosionCenter.field_1351, explosionCenter.field_1350,
                class_3417.field_15152, class_3419.field_15245, 10.0f, 0.3f);

        world.method_43128(null, explosionCenter.field_1352, explosionCenter.field_1351, explosionCenter.field_1350,
                class_3417.field_14865, class_3419.field_15252, 10.0f, 0.5f);

        world.method_43128(null, explosionCenter.field_1352, explosionCenter.field_1351, explosionCenter.field_1350,
                class_3417.field_15136, class_3419.field_15251, 5.0f, 0.5f);

        // Destroy blocks in a bowl shape (excavate)
        class_2338 center = this.method_24515();

        // Bowl shape: deeper in center, shallower at edges
        for (int x = -EXPLOSION_RADIUS; x <= EXPLOSION_RADIUS; x++) {
            // Integer division makes the range y = -12 to +8, so the crater digs deeper than it
            // rises.
            for (int y = -EXPLOSION_RADIUS / 2; y <= EXPLOSION_RADIUS / 3; y++) {
                for (int z = -EXPLOSION_RADIUS; z <= EXPLOSION_RADIUS; z++) {
                    // Bowl equation: dist^2 = x^2 + y^2*4 + z^2 (y compressed for bowl shape)
                    double distance = Math.sqrt(x * x + y * y * 4 + z * z);

                    // Vertical offsets count double. (0,-12,0) gives 24 and is kept, (10,-10,0)
                    // gives 22.4 and is kept, and (20,-8,0) gives 25.6 and is excluded, which
                    // gives the bowl shape.
                    if (distance <= EXPLOSION_RADIUS) {
                        class_2338 pos = center.method_10069(x, y, z);
                        class_2680 state = world.method_8320(pos);

                        // Don't destroy bedrock or unbreakable blocks
                        if (state.method_26204() != class_2246.field_9987 && state.method_26214(world, pos) >= 0) {
                            // At 70% radius threshold
                            if (distance <= EXPLOSION_RADIUS * 0.7) {
                                // Within 17.5 blocks (70% of 25), every breakable block is
                                // cleared.
                                world.method_8501(pos, class_2246.field_10124.method_9564());
                            } else {
                                // Edge blocks: 70% chance to destroy
                                if (world.field_9229.method_43058() < 0.7) {
                                    // In the outer shell from 17.5 to 25 blocks, each block is
                                    // cleared on its own 70% roll, which leaves a ragged rim.
                                    world.method_8501(pos, class_2246.field_10124.method_9564());
                                }
                            }
                        }
                    }
                }
            }
        }

        // === 巨大蘑菇云 ===
        spawnMushroomCloud(world, explosionCenter);
        // 给附近实体击退和伤害
        class_238 box = new class_238(
                explosionCenter.field_1352 - 50, explosionCenter.field_1351 - 25, explosionCenter.field_1350 - 50,
                explosionCenter.field_1352 + 50, explosionCenter.field_1351 + 50, explosionCenter.field_1350 + 50);
        // 排除导弹自身
        for (class_1297 e : world.method_8335(this, box)) {
            // The box is 100×75×100 blocks, from 25 below to 50 above the center, so its corners
            // reach past 50 blocks, where the knockback and damage formulas reach zero.
            if (e instanceof class_1309 living) {
                // 计算自伤保护
                boolean isOwnerEntity = isOwner(e);

                class_243 dir = e.method_19538().method_1020(explosionCenter).method_1029();
                double dist = e.method_19538().method_1022(explosionCenter);

                // 击退力度随距离衰减
                double knockbackStrength = Math.max(0, (50 - dist) / 25.0) * 5.0;

                // 如果是所有者，击退大幅减小
                if (isOwnerEntity) {
                    // Strength is max(0,(50−d)/25)×5, which gives 10 at d=0, 5 at d=25 and 0 at 50
                    // or more, and an owner keeps 20%. The later +2.0 upward term is added even
                    // when the strength is 0.
                    knockbackStrength *= 0.2;
                }

                // 水平击退 + 向上抛起
                living.method_18799(dir.method_1021(knockbackStrength).method_1031(0, 2.0, 0));
                living.field_6037 = true;

                // 造成伤害 (主人只受10%伤害)
                float damage = (float) (50 * (1.0 - dist / 50.0));
                // Damage falls linearly from 50 at the center: at d=10 it is 40, or 4 for the
                // owner. Past 50 blocks it turns negative.
                if (isOwnerEntity)
                    damage = (float) (damage * 0.1);

                // This test skips entities beyond 50 blocks, which the box can still contain and
                // whose damage would be negative.
                if (damage > 0)
                    living.method_5643(world.method_48963().method_48831(), damage);
            }
        }

    }

    // === 蘑菇云粒子系统 ===
    private void spawnMushroomCloud(class_3218 world, class_243 center) {
        // === 阶段1：初始爆炸 ===
        world.method_14199(class_2398.field_17909,
                center.field_1352, center.field_1351, center.field_1350,
                20, 1.0, 1.0, 1.0, 0.0);

        // 扩散冲击波（地面）
        for (int i = 0; i < 50; i++) {
            // There are 50 evenly spaced rays, each with points every 2 blocks from 2 to 24, which
            // makes 600 ground particles.
            double angle = (Math.PI * 2 * i) / 50;
            for (double dist = 2; dist < EXPLOSION_RADIUS; dist += 2) {
                world.method_14199(class_2398.field_11236,
                        center.field_1352 + Math.cos(angle) * dist,
                        center.field_1351,
                        center.field_1350 + Math.sin(angle) * dist,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        // === 阶段2：茎部上升 ===
        // 从地面到MUSHROOM_HEIGHT
        for (int y = 0; y < MUSHROOM_HEIGHT; y += 2) {
            // 茎部逐渐加粗
            double stemRadius = 3 + (y / (double) MUSHROOM_HEIGHT) * 5;
            // Rings sit every 2 blocks for y = 0–38 (20 rings). The radius grows from 3 to 7.75
            // and the count from 10 to 29.
            int particlesPerRing = 10 + (y / 2);

            for (int i = 0; i < particlesPerRing; i++) {
                double angle = (Math.PI * 2 * i) / particlesPerRing;
                double offsetX = Math.cos(angle) * stemRadius;
                double offsetZ = Math.sin(angle) * stemRadius;

                world.method_14199(class_2398.field_17430,
                        center.field_1352 + offsetX, center.field_1351 + y, center.field_1350 + offsetZ,
                        1, 0.5, 1.0, 0.5, 0.1);

                // 下半段加入内圈粒子
                if (y < MUSHROOM_HEIGHT / 2) {
                    // The inner ring at half the radius appears only on the lower half of the
                    // stem, where y is below 20.
                    world.method_14199(class_2398.field_11240,
                            center.field_1352 + offsetX * 0.5, center.field_1351 + y, center.field_1350 + offsetZ * 0.5,
                            1, 0.3, 0.5, 0.3, 0.05);
                }
            }
        }

        // === 阶段3：菌盖（蘑菇状爆发） ===
        // 多层粒子组成蘑菇帽
        double capTop = center.field_1351 + MUSHROOM_HEIGHT;

        // There are five cap layers, each 2 blocks lower than the last and 4 blocks wider, with
        // radii 8 to 24 and 30 to 70 particles.
        for (int layer = 0; layer < 5; layer++) {
            double layerY = capTop - layer * 2;
            double layerRadius = 8 + layer * 4;
            int particlesInLayer = 30 + layer * 10;

            for (int i = 0; i < particlesInLayer; i++) {
                double angle = (Math.PI * 2 * i) / particlesInLayer;
                double offsetX = Math.cos(angle) * layerRadius;
                double offsetZ = Math.sin(angle) * layerRadius;

                world.method_14199(class_2398.field_17430,
                        center.field_1352 + offsetX, layerY, center.field_1350 + offsetZ,
                        2, 1.0, 0.5, 1.0, 0.05);
            }

            // 前三层加入内圈填充
            if (layer < 3) {
                // Only layers 0–2 get an inner fill, with 15, 20 and 25 particles at 60% of the
                // layer radius.
                int innerParticles = particlesInLayer / 2;
                for (int i = 0; i < innerParticles; i++) {
                    double angle = (Math.PI * 2 * i) / innerParticles;
                    world.method_14199(class_2398.field_11240,
                            center.field_1352 + Math.cos(angle) * layerRadius * 0.6, layerY,
                            center.field_1350 + Math.sin(angle) * layerRadius * 0.6,
                            1, 0.5, 0.3, 0.5, 0.02);
                }
            }
        }

        // === 阶段4：顶部爆发 ===
        world.method_14199(class_2398.field_11221,
                center.field_1352, capTop + 5, center.field_1350,
                5, 3.0, 2.0, 3.0, 0.0);

        // === 阶段5：扩散冲击波（平铺地表） ===
        // 创建巨大的冲击波圈
        for (int ring = 0; ring < 5; ring++) {
            // There are five ground rings at radii 25, 30, 35, 40 and 45, each with 40 points
            // placed 1 block above the center.
            double ringRadius = EXPLOSION_RADIUS + ring * 5;
            int pointsInRing = 40;

            for (int i = 0; i < pointsInRing; i++) {
                double angle = (Math.PI * 2 * i) / pointsInRing;
                double offsetX = Math.cos(angle) * ringRadius;
                double offsetZ = Math.sin(angle) * ringRadius;

                world.method_14199(class_2398.field_11204,
                        center.field_1352 + offsetX, center.field_1351 + 1, center.field_1350 + offsetZ,
                        1, 0.5, 0.2, 0.5, 0.1);
            }
        }

        // === 阶段6：散射碎片 ===
        // 多方向发射碎片
        for (int i = 0; i < 100; i++) {
            // Each of the 100 debris particles gets a random direction, with horizontal magnitude
            // 0.5–2.5 and vertical 0.3–1.3, passed in the spread arguments.
            double angle = world.field_9229.method_43058() * Math.PI * 2;
            double speed = 0.5 + world.field_9229.method_43058() * 2.0;
            double vertSpeed = 0.3 + world.field_9229.method_43058() * 1.0;

            world.method_14199(class_2398.field_11237,
                    center.field_1352, center.field_1351 + 2, center.field_1350,
                    1, Math.cos(angle) * speed, vertSpeed, Math.sin(angle) * speed, 0.1);
        }

        // === 阶段7：地面随机散布粒子 ===
        for (int i = 0; i < 200; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2;
            // The radius is drawn uniformly from 0–25, not by area, so the 200 particles cluster
            // toward the center. Their height is random within 0–3.
            double dist = world.field_9229.method_43058() * EXPLOSION_RADIUS;

            world.method_14199(class_2398.field_11240,
                    center.field_1352 + Math.cos(angle) * dist,
                    center.field_1351 + world.field_9229.method_43058() * 3,
                    center.field_1350 + Math.sin(angle) * dist,
                    1, 0.2, 0.2, 0.2, 0.05);
        }

        // === 阶段8：半空粒子 ===
        world.method_14199(class_2398.field_22246,
                center.field_1352, center.field_1351 + 20, center.field_1350,
                50, 5.0, 10.0, 5.0, 0.1);
    }

    /**
     * Returns the tick counter that method_5773 raises and that the save keeps under "Age".
     */
    public int getAge() {
        return age;
    }

    /**
     * A missing "TargetX" leaves the target at its tracked default, and a missing "Owner" leaves
     * ownerUUID null.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
        age = nbt.method_10550("Age");
        if (nbt.method_10545("TargetX")) {
            // Only TargetX is checked. Y and Z are assumed to be present because method_5652
            // always writes all three together.
            setTargetPos(new class_243(nbt.method_10574("TargetX"), nbt.method_10574("TargetY"), nbt.method_10574("TargetZ")));
        }
        if (nbt.method_25928("Owner")) {
            this.ownerUUID = nbt.method_25926("Owner");
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // The target is written as doubles, but the values come from float tracked data, so a
        // reload restores the same floats.
        nbt.method_10569("Age", age);
        class_243 target = getTargetPos();
        nbt.method_10549("TargetX", target.field_1352);
        nbt.method_10549("TargetY", target.field_1351);
        nbt.method_10549("TargetZ", target.field_1350);
        // The owner key is written only when set, which keeps "no owner" as null across a reload.
        if (this.ownerUUID != null) {
            nbt.method_25927("Owner", this.ownerUUID);
        }
    }
}

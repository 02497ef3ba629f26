/*
 * Runs a timed black-hole effect in the world. On each server tick the entity grows, pulls and
 * damages nearby entities, tears random blocks out as class_1540 entities and steers those into an
 * orbit. After 140 ticks it carves a spherical crater, flings and hurts class_1309 instances,
 * drops a NUKE_LAUNCHER item and removes itself. The tick method drives every step, and age is the
 * shared clock that picks the expansion phase, the collapse phase and the explosion. Only
 * currentSize reaches the other side, through the SIZE tracked value; when field_9236 is true the
 * tick just reads it and spawns particles. The owner set through setOwner is spared from suction
 * and takes reduced blast force and damage.
 */
package com.renlebex.mod.entity;

import com.renlebex.mod.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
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

public class BlackHoleEntity extends class_1297 {
    /**
     * Exactly 40 ticks after COLLAPSE_START_TICK. Every collapseProgress divides by a literal 40
     * that relies on this gap, so changing either constant alone pushes collapseProgress past 1 or
     * stops it short of 1.
     */
    private static final int LIFETIME_TICKS = 140;  // Duración total (7s)
    private static final int COLLAPSE_START_TICK = 100;  // Inicio del colapso (5s)
    /**
     * Synced float key, registered with default 0.5 in method_5693. The server writes currentSize
     * into it each tick and the other side reads it back, which is how client particles scale with
     * growth.
     */
    private static final class_2940<Float> SIZE = class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13320);
    /**
     * Half-width of the suction query cube and also the sphere radius tested before pulling;
     * suction falls off linearly to zero at this distance.
     */
    private static final double SUCTION_RADIUS = 20.0;  // Radio de succión
    /**
     * Tested before the suction branch, so nothing closer than this gets pulled. class_1309
     * instances take 1000 damage, class_1542 instances are removed, and other entity types are
     * only skipped.
     */
    private static final double KILL_RADIUS = 1.5;      // Radio en el que mata
    private static final double SUCTION_STRENGTH = 0.18; // Fuerza de succión base
    /**
     * Crater sphere radius in blocks. The blast also derives its 9.6 and 13.6 block shells, the
     * 11.2 block particle ring and the knockback divisor from it.
     */
    private static final int CRATER_RADIUS = 16;        // Radio del cráter
    
    private int age = 0;
    private float currentSize = 0.5f;
    /**
     * Positions already torn out by pullOutBlocks, checked so the same position is not picked
     * twice. It is searched linearly and is not written to NBT, so it starts empty again after a
     * reload.
     */
    private final List<class_2338> absorbedBlocks = new ArrayList<>();
    private final List<OrbitingBlock> orbitingBlocks = new ArrayList<>();
    /**
     * Null until setOwner is called or an Owner tag is loaded; while null, isOwner returns false
     * for every entity, so none is spared.
     */
    private UUID ownerUUID = null;
    
    // Clase para bloques que orbitan alrededor del agujero negro
    public static class OrbitingBlock {
        public class_2680 state;
        public double angle;        // Ángulo en la órbita (radianes)
        public double height;       // Altura relativa al centro
        public double radius;       // Distancia al centro
        public double orbitSpeed;   // Velocidad angular
        
        public OrbitingBlock(class_2680 state, double angle, double height, double radius) {
            this.state = state;
            this.angle = angle;
            this.height = height;
            this.radius = radius;
            // Random value in [0.10, 0.25).
            this.orbitSpeed = 0.10 + Math.random() * 0.15; // Velocidad base de órbita
        }
    }

    public BlackHoleEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true; // Pasa a través de bloques
    }
    
    public void setOwner(class_1657 player) {
        // Keeps only the method_5667 id, which is what isOwner compares and what gets saved as the
        // Owner tag; player must not be null.
        this.ownerUUID = player.method_5667();
    }
    
    public boolean isOwner(class_1297 entity) {
        // With no owner the check short-circuits to false, so suction and blast apply at full
        // strength to all entities.
        if (ownerUUID == null) return false;
        return entity.method_5667().equals(ownerUUID);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        // Advanced after the superclass tick on both sides, so the first tick sees age 1 and the
        // server explosion fires on the 140th tick.
        age++;
        
        // Server branch, taken when field_9236 is false: all world changes, sounds, damage and the
        // SIZE update happen here. The else branch only reads SIZE and draws particles.
        if (!this.method_37908().field_9236) {
            // Fase 1: Expansión rápida (0-5s)
            if (age < COLLAPSE_START_TICK) {
                // Linear growth from 0.5. Age 50 gives 0.5 + 0.5*3 = 2.0, and age 99 gives about
                // 3.47, close to the 3.5 the collapse starts from.
                currentSize = 0.5f + (age / (float)COLLAPSE_START_TICK) * 3.0f;
            }
            // Fase 2: Colapso rápido (5-7s)
            else {
                // Goes from 0 to 1 over ages 100 to 140. Age 120 gives 0.5, so the size is 3.5*(1
                // - 0.25) = 2.625. Squaring keeps the shrink slow at first and steepest at the
                // end, reaching 0 at age 140.
                float collapseProgress = (age - COLLAPSE_START_TICK) / 40.0f;
                currentSize = 3.5f * (1.0f - collapseProgress * collapseProgress); // Colapso acelerado
                
                // Sonido de colapso
                if (age % 5 == 0) {
                    // Plays at ages 100, 105, ..., 140, with the pitch rising from 0.3 to 1.3 as
                    // collapseProgress grows.
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                        class_3417.field_14879, class_3419.field_15251, 2.0f, 0.3f + collapseProgress);
                }
            }
            // Publishes this tick's size; the suction code below reads the same currentSize field,
            // so both use the freshly computed value.
            this.field_6011.method_12778(SIZE, currentSize);
            
            // Succiona entidades
            applyEntitySuction();
            
            // Extrae BLOQUES CERCANOS de forma aleatoria y los lanza (no necesariamente que caigan)
            if (age > 20 && age < COLLAPSE_START_TICK) {
                // Only for ages 21 to 99, so block tearing stops once the collapse begins, while
                // the orbit steering inside applyEntitySuction keeps running to the end.
                pullOutBlocks();
            }
            
            updateOrbitingBlocks();
            
            // Sonido de atracción
            if (age % 10 == 0 && age < COLLAPSE_START_TICK) {
                // Plays at ages 10, 20, ..., 90.
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14802, class_3419.field_15251, 2.0f, 0.1f);
            }
            
            // Fase 3: Explosión gigante (7s)
            if (age >= LIFETIME_TICKS) {
                // The crater, blast and item drop are produced first, and then method_31472 is
                // called on this entity in the same tick.
                explodeAndCreateCrater();
                this.method_31472();
            }
        } else {
            // Partículas en cliente
            currentSize = this.field_6011.method_12789(SIZE);
            spawnParticles();
        }
    }
    
    /**
     * Pulls entities toward the centre with strength falling off linearly over 20 blocks, skipping
     * other black holes and the owner. Anything inside 1.5 blocks is killed or removed, and pulled
     * class_1309 instances take 2 damage every 20 ticks. It then steers every class_1540 in a 40
     * block cube into a horizontal orbit and absorbs those closer than 2 blocks.
     */
    private void applyEntitySuction() {
        // Atrae entidades (incluyendo jugadores)
        class_238 box = new class_238(
                this.method_23317() - SUCTION_RADIUS, this.method_23318() - SUCTION_RADIUS, this.method_23321() - SUCTION_RADIUS,
                this.method_23317() + SUCTION_RADIUS, this.method_23318() + SUCTION_RADIUS, this.method_23321() + SUCTION_RADIUS
        );
        
        // The cube's corners reach farther than SUCTION_RADIUS; the distance test below trims the
        // set to a sphere.
        List<class_1297> entities = this.method_37908().method_8335(this, box);
        
        for (class_1297 entity : entities) {
            // Skipping other BlackHoleEntity instances keeps two holes from dragging or killing
            // each other.
            if (entity instanceof BlackHoleEntity) continue; // No succionar otros agujeros negros
            // The owner is skipped before the kill check too, so suction never pulls or kills it.
            if (isOwner(entity)) continue; // El dueño no es atraído
            
            double distance = entity.method_19538().method_1022(this.method_19538());
            
            // Mata si está muy cerca
            if (distance < KILL_RADIUS) {
                if (entity instanceof class_1309 livingEntity) {
                    livingEntity.method_5643(this.method_37908().method_48963().method_48831(), 1000.0f);
                } else if (entity instanceof class_1542) {
                    entity.method_31472(); // Elimina items directamente
                }
                continue;
            }
            
            // Aplica fuerza de succión
            if (distance < SUCTION_RADIUS && distance > 0) {
                class_243 direction = this.method_19538().method_1020(entity.method_19538()).method_1029();
                // Linear falloff times size. At distance 10 with size 2 this gives 0.18 * 0.5 *
                // (2/3) = 0.06 per tick; a player there gets 0.024, doubled to 0.048 during the
                // collapse.
                double strength = SUCTION_STRENGTH * (1.0 - (distance / SUCTION_RADIUS)) * (currentSize / 3.0f);
                
                // Los jugadores sienten menos fuerza
                if (entity instanceof class_1657) {
                    strength *= 0.4;
                }
                
                // Fuerza doble durante el colapso
                if (age >= COLLAPSE_START_TICK) {
                    strength *= 2.0;
                }
                
                // Added to the existing velocity rather than replacing it, so the pull builds up
                // tick after tick for anything that stays in range.
                class_243 velocity = entity.method_18798().method_1019(direction.method_1021(strength));
                entity.method_18799(velocity);
                entity.field_6037 = true;
                
                // Daño periódico a las entidades vivas atraídas
                if (entity instanceof class_1309 livingEntity && age % 20 == 0) {
                    // Only on age multiples of 20, so each class_1309 still inside the suction
                    // sphere takes 2 damage at ages 20, 40 and so on.
                    livingEntity.method_5643(this.method_37908().method_48963().method_48831(), 2.0f);
                }
            }
        }
        
        // APLICA FÍSICA ORBITAL A BLOQUES CAÍDOS
        class_238 orbitBox = new class_238(
                this.method_23317() - 40, this.method_23318() - 40, this.method_23321() - 40,
                this.method_23317() + 40, this.method_23318() + 40, this.method_23321() + 40
        );
        
        // A second query with a 40 block half-width, wider than suction, so torn-out blocks that
        // drift far are still steered; this loop has no sphere limit.
        for (class_1297 entity : this.method_37908().method_8335(this, orbitBox)) {
            if (entity instanceof class_1540 fallingBlock) {
                double distance = entity.method_19538().method_1022(this.method_19538());
                
                // Lo absorbe si se acerca mucho
                if (distance < 2.0) {
                    if (this.method_37908() instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(
                            class_2398.field_11251,
                            entity.method_23317(), entity.method_23318(), entity.method_23321(),
                            5, 0.2, 0.2, 0.2, 0.02
                        );
                    }
                    // Removed once closer than 2 blocks, after a particle burst, and no block is
                    // placed back.
                    entity.method_31472();
                    continue;
                }
                
                // ÓRBITA ESTABLE Y ELEGANTE
                // Calcula el vector desde el centro del agujero negro
                class_243 relativePos = entity.method_19538().method_1020(this.method_19538());
                // Distance in the XZ plane only. The radial pull compares it against a target,
                // while the vertical offset is handled separately by verticalPull.
                double horizontalDist = Math.sqrt(relativePos.field_1352 * relativePos.field_1352 + relativePos.field_1350 * relativePos.field_1350);
                
                // Velocidad orbital más suave y constante (cerca es más rápido, lejos más lento)
                double orbitSpeed = 0.35 + 0.15 * (1.0 - Math.min(1.0, distance / 10.0));
                
                // Vector perpendicular para órbita (cross product con Y-up)
                class_243 tangent = new class_243(-relativePos.field_1350, 0, relativePos.field_1352).method_1029();
                
                // Factor de atracción suave (mantiene una distancia orbital estable)
                double targetRadius = 4.0 + distance * 0.3;
                // Zero where horizontalDist equals targetRadius. For a block level with the
                // centre, horizontalDist equals distance, and d = 4 + 0.3d gives a rest radius of
                // about 5.71. At 20 blocks level the target is 10, giving 0.08 inward; at 3 blocks
                // the target is 4.9, giving about -0.031, which pushes outward. The ±0.15 clamp
                // follows.
                double pullStrength = 0.08 * (horizontalDist - targetRadius) / targetRadius; // Atrae si está lejos, repele si está cerca
                
                // Limita la fuerza de atracción
                pullStrength = Math.max(-0.15, Math.min(0.15, pullStrength));
                
                // Factor vertical amortiguado (el bloque se estabiliza en altura)
                double verticalPull = -relativePos.field_1351 * 0.05; // Resistencia al movimiento vertical
                
                // Durante el colapso, órbita más rápida y cercana
                if (age >= COLLAPSE_START_TICK) {
                    float collapseProgress = (age - COLLAPSE_START_TICK) / 40.0f;
                    // Added after the ±0.15 clamp, so during the collapse the inward term can
                    // reach 0.15 + 0.4 = 0.55 at age 140 and the rest radius shrinks.
                    pullStrength += 0.1 + (collapseProgress * 0.3); // Atrae progresivamente más fuerte
                    // The multiplier rises from 1.5 at age 100 to 2.5 at age 140.
                    orbitSpeed *= 1.5 + (collapseProgress * 1.0); // Acelera en órbita
                }
                
                // Combina tangencial (órbita) + centrípeta (atracción controlada)
                class_243 inwardPull = relativePos.method_1029().method_1021(-pullStrength);
                // Sums a tangential push, an inward or outward push along the full 3D offset, and
                // vertical damping. For example, a block 4 blocks above the centre gets -0.2 on Y.
                class_243 newVelocity = tangent.method_1021(orbitSpeed)
                    .method_1019(inwardPull)
                    .method_1031(0, verticalPull, 0);
                
                // Aplica la velocidad (con suavizado para evitar saltos)
                class_243 currentVel = entity.method_18798();
                // Each tick keeps 70% of the old velocity and blends in 30% of the target, so
                // after n ticks 0.7^n of the old velocity remains; after 5 ticks that is about
                // 17%.
                class_243 smoothedVel = currentVel.method_1021(0.7).method_1019(newVelocity.method_1021(0.3)); // Interpolación
                
                fallingBlock.method_18799(smoothedVel);
                fallingBlock.field_6037 = true;
                
                // Mantiene el bloque flotando
                fallingBlock.method_5875(true);
                // Reset every tick, along with method_5875(true), only while the block stays
                // inside the 40 block cube.
                fallingBlock.field_7192 = 1;
            }
        }
    }
    
    /**
     * Between ages 21 and 99, removes up to 4 to 7 randomly sampled eligible blocks per tick from
     * a shell around the centre. Each one is respawned as a class_1540 moving sideways, so
     * applyEntitySuction can take over its motion. It stops early when 80 or more class_1540
     * entities are already inside the 40 block cube.
     */
    private void pullOutBlocks() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        
        // LIMITE DE ENTIDADES: Si hay muchos bloques cayendo, no extirpar más
        class_238 countBox = new class_238(this.method_23317() - 40, this.method_23318() - 40, this.method_23321() - 40,
                              this.method_23317() + 40, this.method_23318() + 40, this.method_23321() + 40);
        int currentOrbitingBlocks = 0;
        // Counts every class_1540 in the cube, including ones this entity did not create, so
        // unrelated ones nearby also use up the cap.
        for (class_1297 e : serverWorld.method_8335(this, countBox)) {
            if (e instanceof class_1540) {
                currentOrbitingBlocks++;
            }
        }
        
        // Si hay ~80 bloques orbitando, ya no extirpar más
        int maxOrbitingBlocks = 80;
        if (currentOrbitingBlocks >= maxOrbitingBlocks) {
            return;
        }
        
        // Extirpa bloques cercanos de forma aleatoria
        double pullRadius = Math.min(18.0, 5.0 + (age - 20) / 6.0);  // Radio limitado
        // The radius grows from (age - 20)/6.0: age 21 gives about 5.17, and age 98 reaches the
        // cap of 18. The offsets below are added to this block position.
        class_2338 center = this.method_24515();
        
        int blocksPulledThisTick = 0;
        // Integer division: ages 21 to 24 allow 4 blocks, 25 to 49 allow 5, 50 to 74 allow 6 and
        // 75 to 99 allow 7.
        int maxBlocksPerTick = 4 + (age / 25);  // Máximo 4-7 bloques por tick
        
        // At most 80 random samples per tick. Rejected positions and failed coin flips both use up
        // attempts, so fewer than the maximum may be pulled.
        for (int attempt = 0; attempt < 80 && blocksPulledThisTick < maxBlocksPerTick; attempt++) {
            double angle = serverWorld.field_9229.method_43058() * Math.PI * 2;
            // Horizontal distance lies in [4, pullRadius), which leaves a 4 block core untouched;
            // yOff spans ±0.4 * pullRadius.
            double dist = 4 + serverWorld.field_9229.method_43058() * (pullRadius - 4);
            double yOff = (serverWorld.field_9229.method_43058() - 0.5) * pullRadius * 0.8;
            
            // The casts truncate toward zero, so a fractional offset such as -0.9 becomes 0, which
            // biases samples slightly toward the centre's axes.
            int x = (int)(Math.cos(angle) * dist);
            int y = (int)yOff;
            int z = (int)(Math.sin(angle) * dist);
            class_2338 pos = center.method_10069(x, y, z);
            
            class_2680 state = serverWorld.method_8320(pos);
            
            if (!state.method_26215() && state.method_26214(serverWorld, pos) >= 0 &&
                state.method_26204() != class_2246.field_9987 && 
                state.method_26204() != class_2246.field_10540 && 
                state.method_26204() != class_2246.field_10398 &&
                !absorbedBlocks.contains(pos)) {
                
                // 50% chance de extirpar
                if (serverWorld.field_9229.method_43058() >= 0.5) {
                    // A failed flip still consumes an attempt, so on average half of the eligible
                    // positions found get pulled.
                    continue;
                }
                
                // The position is recorded and its block replaced with the default state of
                // class_2246.field_10124 before the entity is created. If method_40005 returns
                // null, the block is still gone and the per-tick count still advances.
                absorbedBlocks.add(pos);
                serverWorld.method_8501(pos, class_2246.field_10124.method_9564());
                
                // Convierte el bloque en un bloque flotante
                class_1540 fallingBlock = class_1540.method_40005(serverWorld, pos, state);
                if (fallingBlock != null) {
                    fallingBlock.method_5875(true);
                    fallingBlock.field_7193 = false;  // Cancela el drop natural
                    fallingBlock.field_7192 = 1;  // Mantiene como entidad física
                    
                    // Lanza con velocidad tangencial controlada (serpenteo suave)
                    class_243 toCenter = this.method_19538().method_1020(class_243.method_24953(pos));
                    class_243 tangent = new class_243(-toCenter.field_1350, 0, toCenter.field_1352).method_1029();
                    double initialSpeed = 0.4;
                    // Velocity is set, not added, at a fixed speed of 0.4 blocks per tick.
                    fallingBlock.method_18799(tangent.method_1021(initialSpeed));
                }
                
                blocksPulledThisTick++;
                
                // Partículas
                serverWorld.method_14199(
                    class_2398.field_11204,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    3, 0.2, 0.2, 0.2, 0.02
                );
            }
        }
    }
    
    private void updateOrbitingBlocks() {
        // La órbita de los bloques se aplica en applyEntitySuction
    }
    
    /**
     * Drawn only when field_9236 is true. It produces a swirling cloud, a core sized by
     * currentSize, a base ring, sparks and a rotating disk, plus inward streaks and flashes once
     * age reaches 100. Positions come from this entity's coordinates and the world random, and no
     * block or entity is changed.
     */
    private void spawnParticles() {
        class_1937 world = this.method_37908();
        
        // age here comes from this side's own tick count, since only the size is tracked.
        boolean isCollapsing = age >= COLLAPSE_START_TICK;
        float collapseProgress = isCollapsing ? (age - COLLAPSE_START_TICK) / 40.0f : 0;
        
        // CLOUD DE PARTÍCULAS MÁS DENSA Y DRAMÁTICA
        int particleCount = isCollapsing ? 40 : 25; // Más durante colapso
        for (int i = 0; i < particleCount; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2;
            // The cloud reaches up to 16 blocks out normally and 10 during the collapse; its
            // height spread narrows from ±10 to ±3, which flattens it.
            double radius = world.field_9229.method_43058() * SUCTION_RADIUS * (isCollapsing ? 0.5 : 0.8);
            double height = (world.field_9229.method_43058() - 0.5) * SUCTION_RADIUS * (isCollapsing ? 0.3 : 1.0);
            
            double px = this.method_23317() + Math.cos(angle) * radius;
            double py = this.method_23318() + height;
            double pz = this.method_23321() + Math.sin(angle) * radius;
            
            // Velocidad espiral hacia el centro
            class_243 toCenter = new class_243(this.method_23317() - px, this.method_23318() - py, this.method_23321() - pz).method_1029();
            // Adding π/2 to the placement angle gives the horizontal tangent at that point.
            // Combined with the inward part, this makes particles spiral toward the centre, with
            // inward speed 0.2 normally and 0.4 to 0.7 during the collapse.
            double spiralAngle = angle + Math.PI / 2;
            double spiralStrength = isCollapsing ? 0.05 : 0.1;
            class_243 spiral = new class_243(Math.cos(spiralAngle), 0, Math.sin(spiralAngle)).method_1021(spiralStrength);
            double pullSpeed = isCollapsing ? 0.4 + (collapseProgress * 0.3) : 0.2;
            
            class_243 velocity = toCenter.method_1021(pullSpeed).method_1019(spiral);
            
            world.method_8406(
                class_2398.field_11214,
                px, py, pz,
                velocity.field_1352, velocity.field_1351, velocity.field_1350
            );
        }
        
        // NÚCLEO PRINCIPAL
        int coreParticles = isCollapsing ? 20 : 10;
        for (int i = 0; i < coreParticles; i++) {
            // Offsets lie within ±currentSize/2 on each axis, so the side of the core cube equals
            // the synced size.
            double ox = (world.field_9229.method_43058() - 0.5) * currentSize;
            double oy = (world.field_9229.method_43058() - 0.5) * currentSize;
            double oz = (world.field_9229.method_43058() - 0.5) * currentSize;
            
            world.method_8406(
                class_2398.field_11233,
                this.method_23317() + ox, this.method_23318() + oy, this.method_23321() + oz,
                0, 0, 0
            );
        }
        
        // ORBE ENERGÉTICO EN LA BASE
        for (int i = 0; i < 8; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2;
            // The ring sits at 1.5 times the size on the entity's Y level and drifts upward at
            // 0.02.
            double radius = currentSize * 1.5;
            world.method_8406(
                class_2398.field_11237,
                this.method_23317() + Math.cos(angle) * radius,
                this.method_23318(),
                this.method_23321() + Math.sin(angle) * radius,
                0, 0.02, 0
            );
        }
        
        // CHISPAS DE ENERGÍA
        if (age % 3 == 0) {
            for (int i = 0; i < 3; i++) {
                world.method_8406(
                    class_2398.field_11216,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    (world.field_9229.method_43058() - 0.5) * 0.5,
                    (world.field_9229.method_43058() - 0.5) * 0.5,
                    (world.field_9229.method_43058() - 0.5) * 0.5
                );
            }
        }
        
        // EFECTOS EXTRA DURANTE EL COLAPSO
        if (isCollapsing) {
            // Líneas de energía
            for (int i = 0; i < 15; i++) {
                double angle = world.field_9229.method_43058() * Math.PI * 2;
                // Starts 2*size to 2*size + 3 blocks out and moves straight inward at 0.3 per
                // tick.
                double dist = currentSize * 2.0f + world.field_9229.method_43058() * 3.0;
                world.method_8406(
                    class_2398.field_29644,
                    this.method_23317() + Math.cos(angle) * dist,
                    this.method_23318() + (world.field_9229.method_43058() - 0.5) * 4.0,
                    this.method_23321() + Math.sin(angle) * dist,
                    -Math.cos(angle) * 0.3, 0, -Math.sin(angle) * 0.3
                );
            }
            
            // Destellos del núcleo colapsando
            if (age % 2 == 0) {
                for (int i = 0; i < 5; i++) {
                    double angle = world.field_9229.method_43058() * Math.PI * 2;
                    double phi = world.field_9229.method_43058() * Math.PI;
                    double dist = 5.0 + world.field_9229.method_43058() * 5.0;
                    // Spherical coordinates with phi in [0, π) place points on shells 5 to 10
                    // blocks out; the velocity is 10% of the offset back toward the centre.
                    double px = this.method_23317() + Math.sin(phi) * Math.cos(angle) * dist;
                    double py = this.method_23318() + Math.cos(phi) * dist;
                    double pz = this.method_23321() + Math.sin(phi) * Math.sin(angle) * dist;
                    
                    world.method_8406(
                        class_2398.field_11240,
                        px, py, pz,
                        (this.method_23317() - px) * 0.1, (this.method_23318() - py) * 0.1, (this.method_23321() - pz) * 0.1
                    );
                }
            }
        }
        
        // DISCO DE PARTÍCULAS GIRANDO ALREDEDOR
        for (int i = 0; i < 10; i++) {
            // i * 0.628 spaces the 10 particles about 2π/10 apart, and age * 0.1 turns the whole
            // disk 0.1 rad per tick. The radius of 2.5 * size shrinks to nothing as the collapse
            // ends.
            double angle = (age * 0.1 + i * 0.628) % (Math.PI * 2);
            double diskRadius = currentSize * 2.5;
            double wobble = Math.sin(age * 0.2 + i) * 0.3;
            
            world.method_8406(
                class_2398.field_22246,
                this.method_23317() + Math.cos(angle) * diskRadius,
                this.method_23318() + wobble,
                this.method_23321() + Math.sin(angle) * diskRadius,
                -Math.sin(angle) * 0.1, 0, Math.cos(angle) * 0.1
            );
        }
    }
    
    /**
     * Runs once at age 140 on the server. It plays sounds and removes every class_1540 in the 40
     * block cube, then carves a roughly spherical crater and spawns particle rings and waves.
     * Finally it launches and damages class_1309 instances according to distance and spawns a
     * glowing class_1542 carrying NUKE_LAUNCHER.
     */
    private void explodeAndCreateCrater() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        
        // EXPLOSIÓN GIGANTE - sonido NUCLEAR
        serverWorld.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
            class_3417.field_15152, class_3419.field_15245, 6.0f, 0.3f);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            class_3417.field_15236, class_3419.field_15245, 4.0f, 0.5f);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            class_3417.field_14865, class_3419.field_15252, 5.0f, 0.6f);
        
        // ELIMINAR TODOS LOS BLOQUES CAÍDOS CERCANOS
        class_238 destroyBox = new class_238(this.method_23317() - 40, this.method_23318() - 40, this.method_23321() - 40,
                                this.method_23317() + 40, this.method_23318() + 40, this.method_23321() + 40);
        for (class_1297 entity : serverWorld.method_8335(this, destroyBox)) {
            if (entity instanceof class_1540) {
                serverWorld.method_14199(class_2398.field_11236,
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    1, 0, 0, 0, 0);
                entity.method_31472(); // Destruye sin soltar bloques
            }
        }
        
        // CRÁTER ENORME ESFÉRICO
        class_2338 center = this.method_24515();
        
        // Visits a 33 block cube of 35,937 positions and keeps only those within 16 blocks of the
        // centre.
        for (int x = -CRATER_RADIUS; x <= CRATER_RADIUS; x++) {
            for (int y = -CRATER_RADIUS; y <= CRATER_RADIUS; y++) {
                for (int z = -CRATER_RADIUS; z <= CRATER_RADIUS; z++) {
                    double dist = Math.sqrt(x*x + y*y + z*z);
                    if (dist <= CRATER_RADIUS) {
                        class_2338 pos = center.method_10069(x, y, z);
                        class_2680 state = serverWorld.method_8320(pos);
                        
                        // class_2246.field_9987 and states with a negative method_26214 value are
                        // left in place.
                        if (state.method_26204() != class_2246.field_9987 && 
                            state.method_26214(serverWorld, pos) >= 0) {
                            // El 60% central siempre es AIRE
                            if (dist <= CRATER_RADIUS * 0.6) {  
                                // Up to 9.6 blocks out (0.6 * 16), every eligible position is
                                // replaced.
                                serverWorld.method_8501(pos, class_2246.field_10124.method_9564());
                            } else if (dist <= CRATER_RADIUS * 0.85 && serverWorld.field_9229.method_43058() < 0.85) {  
                                serverWorld.method_8501(pos, class_2246.field_10124.method_9564());
                            } else if (serverWorld.field_9229.method_43058() < 0.5) {  
                                serverWorld.method_8501(pos, class_2246.field_10124.method_9564());
                            }
                        }
                    }
                }
            }
        }
        
        // Partículas de explosión nuclear MÁS EXTREMAS
        serverWorld.method_14199(
            class_2398.field_17909,
            this.method_23317(), this.method_23318(), this.method_23321(),
            10, 0.5, 0.5, 0.5, 0
        );
        
        serverWorld.method_14199(
            class_2398.field_11221,
            this.method_23317(), this.method_23318(), this.method_23321(),
            8, 3.0, 3.0, 3.0, 0
        );
        
        // CARGA DE ANILLOS EXPLOSIVOS
        for (int i = 0; i < 20; i++) {
            // 20 evenly spaced points on a circle of radius 11.2 (0.7 * 16).
            double angle = i * Math.PI * 2 / 20;
            double dist = CRATER_RADIUS * 0.7;
            serverWorld.method_14199(class_2398.field_11236,
                this.method_23317() + Math.cos(angle) * dist,
                this.method_23318(),
                this.method_23321() + Math.sin(angle) * dist,
                1, 0, 0, 0, 0);
        }
        
        // NUBE DE HONGO MASIVA
        for (int i = 0; i < 100; i++) {
            double angle = serverWorld.field_9229.method_43058() * Math.PI * 2;
            double phi = serverWorld.field_9229.method_43058() * Math.PI;
            // phi and angle pick a random direction with speed 0.5 to 2; the Y part is halved and
            // raised by 0.3.
            double speed = 0.5 + serverWorld.field_9229.method_43058() * 1.5;
            serverWorld.method_14199(
                class_2398.field_17430,
                this.method_23317(), this.method_23318(), this.method_23321(),
                1,
                Math.sin(phi) * Math.cos(angle) * speed,
                Math.cos(phi) * speed * 0.5 + 0.3,
                Math.sin(phi) * Math.sin(angle) * speed,
                0.1
            );
        }
        
        // ENERGÍA LIBERADA - explosión de luz
        serverWorld.method_14199(
            class_2398.field_23114,
            this.method_23317(), this.method_23318(), this.method_23321(),
            30, 4.0, 4.0, 4.0, 0.1
        );
        
        // ONDAS EXPANSIVAS
        for (int i = 0; i < 30; i++) {
            double angle = i * Math.PI * 2 / 30;
            // Distances 2, 5, 8, 11 and 14 on each of 30 angles give 150 spawn calls, each one 0.3
            // blocks lower per block outward.
            for (double dist = 2; dist < CRATER_RADIUS; dist += 3) {
                double h = this.method_23318() - dist * 0.3;
                serverWorld.method_14199(class_2398.field_11240,
                    this.method_23317() + Math.cos(angle) * dist,
                    h,
                    this.method_23321() + Math.sin(angle) * dist,
                    2, 0.5, 0.5, 0.5, 0.05);
            }
        }
        
        // LANZA A LAS ENTIDADES VIVAS POR LOS AIRES
        class_238 knockbackBox = new class_238(this.method_23317() - 40, this.method_23318() - 40, this.method_23321() - 40,
                                   this.method_23317() + 40, this.method_23318() + 40, this.method_23321() + 40);
        
        // Unlike suction, the owner is included here, only with scaled force and damage. The
        // cube's corners reach past 40 blocks, where damage is not positive and force is 0, but
        // the upward push of 1.5 is still set.
        for (class_1297 entity : serverWorld.method_8335(this, knockbackBox)) {
            if (entity instanceof class_1309 livingEntity) {
                // Verifica si es el dueño - sí lo lanza un poco pero menos
                boolean isOwnerEntity = isOwner(entity);
                
                class_243 direction = entity.method_19538().method_1020(this.method_19538()).method_1029();
                double distance = entity.method_19538().method_1022(this.method_19538());
                // At 8 blocks this gives (40 - 8)/16 * 4 = 8, and at 40 blocks or more it gives 0;
                // the owner gets 30%, which is 2.4 at 8 blocks.
                double knockbackStrength = Math.max(0, (40 - distance) / CRATER_RADIUS) * 4.0;
                
                // Si es el dueño, fuerza menor
                if (isOwnerEntity) {
                    knockbackStrength *= 0.3; // 70% menos de fuerza al dueño
                }
                
                // Replaces the entity's velocity outright rather than adding to it.
                livingEntity.method_18799(direction.method_1021(knockbackStrength).method_1031(0, 1.5, 0));
                livingEntity.field_6037 = true;
                
                // Daño
                float damage = (float)(30.0 * (1.0 - (distance / 40.0)));
                if (isOwnerEntity) {
                    damage = (float)(damage * 0.1); // Solo un 10% de daño al dueño
                }
                // Skips entities 40 or more blocks away, where the formula gives zero or a
                // negative value.
                if (damage > 0) {
                    livingEntity.method_5643(serverWorld.method_48963().method_48831(), damage);
                }
            }
        }
        
        // SUELTA NUKE LAUNCHER ITEM
        class_1542 nukeDrop = new class_1542(
            serverWorld, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
            new class_1799(ModItems.NUKE_LAUNCHER)
        );
        nukeDrop.method_5834(true); // Que brille para que se vea
        nukeDrop.method_35190();
        // Velocity is set before method_8649 adds the entity to the world, so it spawns already
        // moving up at 0.3.
        nukeDrop.method_18800(0, 0.3, 0); // Pequeño salto al aire
        serverWorld.method_8649(nukeDrop);
    }
    
    // Tamaño actual del agujero negro
    public float getCurrentSize() {
        // On the server this is the value computed this tick; on the other side it is the last
        // value read from SIZE.
        return currentSize;
    }
    
    // Getter para la edad
    public int getAge() {
        // Advanced once per tick on each side separately.
        return age;
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The default of 0.5 matches the initial currentSize, so a new entity has the same size on
        // both sides before the first update.
        builder.method_56912(SIZE, 0.5f);
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        // Restoring age resumes the lifecycle at the same phase. currentSize is recomputed from
        // age on the next server tick, and absorbedBlocks starts empty.
        this.age = nbt.method_10550("Age");
        this.currentSize = nbt.method_10583("Size");
        // Read only when the tag exists, leaving ownerUUID null otherwise.
        if (nbt.method_25928("Owner")) this.ownerUUID = nbt.method_25926("Owner");
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", this.age);
        nbt.method_10548("Size", this.currentSize);
        // Written only when an owner is set, which matches the conditional read on load.
        if (this.ownerUUID != null) nbt.method_25927("Owner", this.ownerUUID);
    }
}

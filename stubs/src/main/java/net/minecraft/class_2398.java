// Stand-in for Minecraft 1.21.1's class_2398 (ParticleTypes): the particles the mod spawns, named by their fields.
package net.minecraft;

/**
 * Each particle is a bare record named after its field, not a registered particle type with its
 * own parameters.
 */
public final class class_2398 {
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_11216 = new class_2394("field_11216");
    public static final class_2394 field_11221 = new class_2394("field_11221");
    public static final class_2394 field_11233 = new class_2394("field_11233");
    public static final class_2394 field_11236 = new class_2394("field_11236");
    public static final class_2394 field_11237 = new class_2394("field_11237");
    public static final class_2394 field_11239 = new class_2394("field_11239");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_17430 = new class_2394("field_17430");
    public static final class_2394 field_17909 = new class_2394("field_17909");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_23114 = new class_2394("field_23114");
    public static final class_2394 field_29644 = new class_2394("field_29644");
}

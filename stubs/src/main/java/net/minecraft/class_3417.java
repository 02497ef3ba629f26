// Stand-in for Minecraft 1.21.1's class_3417 (SoundEvents): the sounds the mod plays, named by their fields.
package net.minecraft;

/**
 * Sounds are bare named records, not registered sound events, and the two holders wrap theirs
 * without a registry.
 */
public final class class_3417 {
    public static final class_3414 field_14702 = new class_3414("field_14702");
    public static final class_3414 field_14792 = new class_3414("field_14792");
    public static final class_3414 field_14802 = new class_3414("field_14802");
    public static final class_3414 field_14865 = new class_3414("field_14865");
    public static final class_3414 field_14879 = new class_3414("field_14879");
    public static final class_3414 field_14981 = new class_3414("field_14981");
    public static final class_3414 field_15136 = new class_3414("field_15136");
    public static final class_3414 field_15236 = new class_3414("field_15236");
    public static final class_6880<class_3414> field_15152 = new class_6880<>(new class_3414("field_15152"));
    public static final class_6880<class_3414> field_14793 = new class_6880<>(new class_3414("field_14793"));
}

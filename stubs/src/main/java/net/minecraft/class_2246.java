// Stand-in for Minecraft 1.21.1's class_2246 (Blocks): the blocks the mod names, and stone.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", 0);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1);
    public static final class_2248 field_10540 = new class_2248("obsidian", 50);
    public static final class_2248 field_10398 = new class_2248("end_portal_frame", -1);
    public static final class_2248 field_10340 = new class_2248("stone", 1.5f);
}

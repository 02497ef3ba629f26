// Stand-in for Minecraft 1.21.1's class_2246 (Blocks): the blocks the mod names, and stone.
package net.minecraft;

public final class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = new class_2248(0);
    /** BEDROCK */
    public static final class_2248 field_9987 = new class_2248(-1);
    /** OBSIDIAN */
    public static final class_2248 field_10540 = new class_2248(50);
    /** END_PORTAL_FRAME */
    public static final class_2248 field_10398 = new class_2248(-1);
    /** STONE */
    public static final class_2248 field_10340 = new class_2248(1.5f);
}

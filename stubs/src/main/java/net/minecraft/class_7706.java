// Stand-in for Minecraft 1.21.1's class_7706 (ItemGroups): field_40202 is the key of one creative tab.
package net.minecraft;

public final class class_7706 {
    public static final class_2960 field_40202 = class_2960.method_60656("field_40202");
}

// Stand-in for Minecraft 1.21.1's class_1814 (Rarity): field_8904 is EPIC.
package net.minecraft;

public enum class_1814 {
    COMMON, field_8904
}

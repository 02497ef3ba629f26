// Stand-in for Minecraft 1.21.1's class_1313 (MovementType): field_6308 is SELF.
package net.minecraft;

public enum class_1313 {
    field_6308
}

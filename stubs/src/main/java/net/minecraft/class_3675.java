// Stand-in for Minecraft 1.21.1's class_3675 (InputUtil): class_307 is its key Type, field_1668 KEYSYM.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}

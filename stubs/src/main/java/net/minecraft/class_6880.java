// Stand-in for Minecraft 1.21.1's class_6880 (RegistryEntry): comp_349 is value().
package net.minecraft;

public record class_6880<T>(T comp_349) {
}

// Stand-in for Minecraft 1.21.1's class_2940 (TrackedData): the key of one tracked value.
package net.minecraft;

public final class class_2940<T> {
}

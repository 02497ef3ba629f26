// Stand-in for Minecraft 1.21.1's class_2943 (TrackedDataHandlerRegistry); here its handlers are instances of it.
package net.minecraft;

public final class class_2943<T> {
    public static final class_2943<Integer> field_13327 = new class_2943<>();
    public static final class_2943<Float> field_13320 = new class_2943<>();
}

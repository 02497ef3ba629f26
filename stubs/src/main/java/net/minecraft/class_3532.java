// Stand-in for Minecraft 1.21.1's class_3532 (MathHelper).
package net.minecraft;

public final class class_3532 {
    /** lerp(delta, start, end) for ints */
    public static int method_48781(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }
}

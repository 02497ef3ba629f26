// Stand-in for Minecraft 1.21.1's class_1041 (Window): an 854 x 480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth = 427;
    private final int scaledHeight = 240;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}

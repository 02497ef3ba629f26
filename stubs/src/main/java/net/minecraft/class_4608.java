// Stand-in for Minecraft 1.21.1's class_4608 (OverlayTexture): field_21444 is the default overlay.
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 10 << 16;
}

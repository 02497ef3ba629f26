// Stand-in for Blaze3D's RenderSystem: the depth test and blend switches, kept as state.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static boolean depthTest = true;
    public static boolean blend;

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /** The game's default blend function; the stand-in has no other. */
    public static void defaultBlendFunc() {
    }
}

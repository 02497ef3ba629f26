// Stand-in for Minecraft 1.21.1's class_1921 (RenderLayer): distinct named layers.
package net.minecraft;

/**
 * Each call returns a fresh layer, not a shared one.
 */
public record class_1921(String name) {
    /** lines */
    public static class_1921 method_23594() {
        return new class_1921("lines");
    }

    public static class_1921 method_34571() {
        return new class_1921("method_34571");
    }

    public static class_1921 method_29380() {
        return new class_1921("method_29380");
    }

    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("method_23572 " + texture);
    }
}

// Stand-in for Minecraft 1.21.1's class_1271 (TypedActionResult): a result (SUCCESS, CONSUME, PASS, FAIL) and a value.
package net.minecraft;

public record class_1271<T>(String result, T value) {
    /** success(value, swingHand): SUCCESS when the hand swings (client side), else CONSUME. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? "SUCCESS" : "CONSUME", value);
    }

    /** pass */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>("PASS", value);
    }
}

// Stand-in for Minecraft 1.21.1's class_2487 (NbtCompound): numbers and UUIDs by key; an absent number reads as 0.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Reading a number under a key that holds a UUID throws ClassCastException here, where the game's
 * compound returns 0.
 */
public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return ((Number) values.getOrDefault(key, 0)).intValue();
    }

    public float method_10583(String key) {
        return ((Number) values.getOrDefault(key, 0)).floatValue();
    }

    public double method_10574(String key) {
        return ((Number) values.getOrDefault(key, 0)).doubleValue();
    }

    public UUID method_25926(String key) {
        return (UUID) values.get(key);
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof UUID;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }
}

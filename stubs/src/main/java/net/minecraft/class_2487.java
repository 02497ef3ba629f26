// Stand-in for Minecraft 1.21.1's class_2487 (NbtCompound): numbers by key; an absent key reads as 0.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Number> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public float method_10583(String key) {
        return values.getOrDefault(key, 0).floatValue();
    }

    public double method_10574(String key) {
        return values.getOrDefault(key, 0).doubleValue();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }
}

// Stand-in for Minecraft 1.21.1's class_2945 (DataTracker): an entity's tracked values, which client copies receive.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    /** registerData */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2943<T> handler) {
        return new class_2940<>();
    }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) {
        values.put(data, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values.get(data);
    }

    void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }

    /** Builder */
    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        /** add: the value with its default */
        public <T> class_9222 method_56912(class_2940<T> data, T defaultValue) {
            values.put(data, defaultValue);
            return this;
        }

        public class_2945 build() {
            return new class_2945(values);
        }
    }
}

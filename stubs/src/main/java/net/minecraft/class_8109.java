// Stand-in for Minecraft 1.21.1's class_8109 (DamageSources): method_48831 gives a generic damage source.
package net.minecraft;

public class class_8109 {
    private final class_1282 generic = new class_1282();

    public class_1282 method_48831() {
        return generic;
    }
}

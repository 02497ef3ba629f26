// Stand-in for Minecraft 1.21.1's class_2561 (Text).
package net.minecraft;

public interface class_2561 {
    String getString();
}

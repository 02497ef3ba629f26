// Stand-in for Minecraft 1.21.1's class_2394 (ParticleEffect).
package net.minecraft;

public record class_2394(String name) {
}

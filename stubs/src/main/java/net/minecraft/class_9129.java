// Stand-in for Minecraft 1.21.1's class_9129 (RegistryByteBuf): the buffer a payload passes through.
package net.minecraft;

public class class_9129 {
}

// Stand-in for Minecraft 1.21.1's class_3965 (BlockHitResult).
package net.minecraft;

public class class_3965 extends class_239 {
    public class_3965(class_240 type, class_243 pos) {
        super(type, pos);
    }
}

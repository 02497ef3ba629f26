// Stand-in for Minecraft 1.21.1's class_2680 (BlockState).
package net.minecraft;

public record class_2680(class_2248 block) {
    public class_2248 method_26204() {
        return block;
    }

    /** getHardness */
    public float method_26214(class_1937 world, class_2338 pos) {
        return block.hardness;
    }

    /** isAir */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}

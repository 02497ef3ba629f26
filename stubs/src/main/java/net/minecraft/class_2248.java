// Stand-in for Minecraft 1.21.1's class_2248 (Block): a name, a hardness (-1: unbreakable) and one state.
package net.minecraft;

public class class_2248 {
    private final String name;
    final float hardness;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, float hardness) {
        this.name = name;
        this.hardness = hardness;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for Minecraft 1.21.1's class_1661 (PlayerInventory): 36 main slots, the selected one in the main hand, and the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int OFF_HAND_SLOT = 36;

    private final class_1799[] stacks = new class_1799[37];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    /** size */
    public int method_5439() {
        return stacks.length;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** Puts the stack in the first free main slot; false when there is none. */
    public boolean insert(class_1799 stack) {
        for (int slot = 0; slot < OFF_HAND_SLOT; slot++) {
            if (stacks[slot].isEmpty()) {
                stacks[slot] = stack;
                return true;
            }
        }
        return false;
    }
}

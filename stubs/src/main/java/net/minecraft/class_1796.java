// Stand-in for Minecraft 1.21.1's class_1796 (ItemCooldownManager): ticks left per item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    /** set */
    public void method_7906(class_1792 item, int ticks) {
        ticksLeft.put(item, ticks);
    }

    /**
     * The game offers isCoolingDown and a progress fraction instead.
     */
    public int ticksLeft(class_1792 item) {
        return ticksLeft.getOrDefault(item, 0);
    }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}

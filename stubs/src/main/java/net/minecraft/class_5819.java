// Stand-in for Minecraft 1.21.1's class_5819 (Random).
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    /** nextDouble */
    public double method_43058() {
        return nextDouble();
    }
}

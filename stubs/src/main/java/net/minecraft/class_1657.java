// Stand-in for Minecraft 1.21.1's class_1657 (PlayerEntity): name, inventory, hands, item cooldowns and item use.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public static final class_1299<class_1657> TYPE =
            new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f), 32, 2);

    private final String name;
    protected class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();

    protected class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
    }

    public class_2561 method_5477() {
        return () -> name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** giveItemStack: into the first free slot. */
    public boolean method_7270(class_1799 stack) {
        return inventory.insert(stack);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.MAIN_HAND ? inventory.selectedSlot : class_1661.OFF_HAND_SLOT);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.MAIN_HAND);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.OFF_HAND);
    }

    /** The game's item use: refused (FAIL) while the item cools down, else the item's own use. */
    public class_1271<class_1799> useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.isEmpty() || cooldowns.ticksLeft(stack.getItem()) > 0) {
            return new class_1271<>("FAIL", stack);
        }
        return stack.getItem().method_7836(method_37908(), this, hand);
    }
}

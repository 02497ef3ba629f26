// Stand-in for Minecraft 1.21.1's class_1792 (Item): settings, use and glint.
package net.minecraft;

public class class_1792 {
    public final int maxCount;
    public final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
    }

    /** use: an item without its own use passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** hasGlint */
    public boolean method_7886(class_1799 stack) {
        // Always false here; the game's Item shows a glint for enchanted stacks or a
        // glint-override component.
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.ids().stream()
                .filter(id -> class_7923.field_41178.get(id) == this).findFirst().orElse(null));
    }

    /** Settings */
    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}

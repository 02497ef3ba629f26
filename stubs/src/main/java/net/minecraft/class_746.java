// Stand-in for Minecraft 1.21.1's class_746 (ClientPlayerEntity): the person in the client world, with the server player's UUID and inventory.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, class_3222 person) {
        super(world, person.method_5477().getString());
        this.uuid = person.method_5667();
        this.inventory = person.method_31548();
    }
}

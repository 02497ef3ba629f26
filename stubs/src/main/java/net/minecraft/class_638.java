// Stand-in for Minecraft 1.21.1's class_638 (ClientWorld): shows the server world's blocks and keeps a client copy of each server entity, as entity tracking does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_3218 server;
    private final Map<class_1297, class_1297> copies = new LinkedHashMap<>();

    public class_638(class_3218 server) {
        super(true, server.blocks);
        this.server = server;
    }

    /** Shows the server entity through this client entity. */
    public void track(class_1297 serverEntity, class_1297 copy) {
        copies.put(serverEntity, copy);
        entities.add(copy);
    }

    /** Drops the copies of removed entities, copies new ones through their type's factory, updates all, then ticks them. */
    @Override
    public void tick() {
        copies.entrySet().removeIf(entry -> {
            if (entry.getKey().isRemoved()) {
                entry.getValue().method_31472();
            }
            return entry.getKey().isRemoved();
        });
        for (class_1297 entity : server.entities) {
            class_1297 copy = copies.containsKey(entity) ? null : entity.getType().method_5883(this);
            if (copy != null) {
                track(entity, copy);
            }
        }
        copies.forEach((serverEntity, copy) -> copy.copyFrom(serverEntity));
        super.tick();
    }
}

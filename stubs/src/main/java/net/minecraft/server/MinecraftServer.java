// Stand-in for Minecraft 1.21.1's MinecraftServer: the server's world and the person's server player.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3218 world;
    public final class_3222 player;

    public MinecraftServer(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    /** Runs the task on the server side. */
    public void execute(Runnable task) {
        task.run();
    }
}

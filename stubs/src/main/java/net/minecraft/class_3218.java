// Stand-in for Minecraft 1.21.1's class_3218 (ServerWorld): the server's world.
package net.minecraft;

import java.util.HashMap;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false, new HashMap<>());
    }

    /** spawnParticles: recorded. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, new class_243(x, y, z), count));
        return count;
    }
}

// Stand-in for Fabric API's ClientPlayNetworking: sends a payload through its codec to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        deliver(payload.method_56479(), payload);
    }

    /** Refuses an id never registered with playC2S; else encodes, decodes and hands it to the receiver, with the person's server player. */
    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void deliver(class_8710.class_9154<T> id, class_8710 payload) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playC2S().codec(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.id() + " is not registered with playC2S");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, (T) payload);
        T received = codec.decode(buf);
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.receiver(id);
        MinecraftServer server = class_310.method_1551().getServer();
        if (receiver != null) {
            receiver.receive(received, new ServerPlayNetworking.Context(server.player, server));
        }
    }
}

// Stand-in for NeoForge's PacketDistributor: encodes with the registered codec, then decodes and
// handles on the client side, which runs in this process.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    @SuppressWarnings("unchecked")
    public static void sendToPlayer(final ServerPlayer player, final CustomPacketPayload payload) {
        final PayloadRegistrar.Registration<CustomPacketPayload> registration =
                (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Payload not registered: " + payload.type().id());
        }
        final ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        // Handles the payload at once in-process and ignores player, unlike NeoForge, which sends
        // it over that player's connection.
        registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() { });
    }
}

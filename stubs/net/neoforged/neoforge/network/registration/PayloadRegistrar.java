// Stand-in for NeoForge's PayloadRegistrar: keeps the client-bound payloads by type.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> PLAY_TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(final CustomPacketPayload.Type<T> type,
            final StreamCodec<ByteBuf, T> codec, final IPayloadHandler<T> handler) {
        // This stub only records the codec and handler in a static map, while NeoForge registers
        // the payload with its network registry.
        PLAY_TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }

    public record Registration<T>(StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}

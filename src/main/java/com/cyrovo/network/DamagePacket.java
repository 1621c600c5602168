package com.cyrovo.network;

import com.cyrovo.Cyrovo;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server-to-client notice of one hit: the health damage taken and the color chosen for it.
 */
public record DamagePacket(float amount, int color) implements CustomPacketPayload {
    public static final Type<DamagePacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath(Cyrovo.MODID, "damage"));

    /**
     * Writes the amount, then the color.
     */
    public static final StreamCodec<ByteBuf, DamagePacket> CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeFloat(packet.amount());
                buffer.writeInt(packet.color());
            },
            buffer -> new DamagePacket(buffer.readFloat(), buffer.readInt()));

    @Override
    public Type<DamagePacket> type() {
        return TYPE;
    }
}

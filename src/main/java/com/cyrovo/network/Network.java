package com.cyrovo.network;

import com.cyrovo.client.DamageHud;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Network {
    private Network() {
    }

    /**
     * Listens on the mod bus for payload registration.
     */
    public static void register(final IEventBus modEventBus) {
        modEventBus.addListener(Network::onRegisterPayloads);
    }

    /**
     * Each received packet hands its amount and color to DamageHud.
     */
    private static void onRegisterPayloads(final RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(DamagePacket.TYPE, DamagePacket.CODEC,
                (packet, context) -> DamageHud.addDamage(packet.amount(), packet.color()));
    }

    /**
     * Sends one hit to that player's client.
     */
    public static void sendToPlayer(final ServerPlayer player, final DamagePacket packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }
}

/*
 * Registers the damage payload type and its codec for play traffic sent from server to client, so
 * packets of that type can be encoded and decoded.
 */
package com.cyrovo;

import com.cyrovo.network.DamagePacket;
import com.cyrovo.network.Network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class NetworkBootstrap {
    private NetworkBootstrap() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(Network.DAMAGE_TYPE, DamagePacket.CODEC);
    }
}

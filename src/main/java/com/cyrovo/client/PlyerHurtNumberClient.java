/*
 * Client entry point that passes each received damage packet's amount and color to DamageHud and
 * draws that HUD through the HUD render callback.
 */
package com.cyrovo.client;

import com.cyrovo.network.DamagePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class PlyerHurtNumberClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The receiver only hands values to DamageHud, and drawing happens in the separately
        // registered HUD callback, so both registrations are needed for the numbers to show.
        ClientPlayNetworking.registerGlobalReceiver(DamagePacket.TYPE,
                (packet, context) -> DamageHud.addDamage(packet.amount(), packet.color()));

        HudRenderCallback.EVENT.register(DamageHud::render);
    }
}

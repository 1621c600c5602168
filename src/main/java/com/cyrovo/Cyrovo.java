/*
 * Mod entry point that sets up the config and networking, then reports player damage from the
 * server. Each post-damage event for a ServerPlayer that lost a positive amount of health is sent
 * to that same player as a DamagePacket. The packet carries the amount and the color chosen by
 * Config.getDamageColor.
 */
package com.cyrovo;

import com.mojang.logging.LogUtils;
import com.cyrovo.network.DamagePacket;
import com.cyrovo.network.Network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.slf4j.Logger;

@Mod(Cyrovo.MODID)
public final class Cyrovo {
    public static final String MODID = "cyrovo";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Cyrovo(final IEventBus modEventBus, final ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // onLoad fills Config's static fields; until it runs, every color returned by
        // getDamageColor is 0.
        modEventBus.addListener(Config::onLoad);
        Network.register(modEventBus);
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info("Player hurt number initialized");
    }

    @SubscribeEvent
    public void onLivingDamage(final LivingDamageEvent.Post event) {
        // Only server-side players are handled, because the packet is addressed to the
        // ServerPlayer that took the hit.
        if (event.getEntity().level().isClientSide() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        final float amount = event.getHealthDamage();
        // Zero or negative health damage sends nothing, so hits that removed no health add no
        // entry.
        if (amount <= 0) {
            return;
        }

        Network.sendToPlayer(player, new DamagePacket(amount, Config.getDamageColor(event.getSource())));
    }
}

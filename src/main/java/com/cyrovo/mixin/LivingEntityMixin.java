/*
 * Reports the health a player actually lost around one call of method_6074, sending it with a
 * color chosen from the source to that player. A HEAD hook records health before the call, and a
 * RETURN hook compares it with health afterward, sharing the value through one per-entity field.
 */
package com.cyrovo.mixin;

import com.cyrovo.Config;
import com.cyrovo.network.DamagePacket;
import com.cyrovo.network.Network;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Unique
    private float plyerHurtNumber$healthBefore;

    @Inject(method = "method_6074", at = @At("HEAD"))
    private void plyerHurtNumber$beforeDamage(class_1282 source, float amount, CallbackInfo ci) {
        plyerHurtNumber$healthBefore = ((class_1309) (Object) this).method_6032();
    }

    @Inject(method = "method_6074", at = @At("RETURN"))
    private void plyerHurtNumber$afterDamage(class_1282 source, float amount, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // Returns early when the world's field_9236 flag is set or the entity is not a class_3222;
        // the pattern also binds the entity as player for sending.
        if (entity.method_37908().field_9236 || !((Object) entity instanceof class_3222 player)) {
            return;
        }

        // Uses health actually lost rather than the incoming amount: 20 falling to 14.5 gives 5.5,
        // while unchanged or raised health clamps to 0 and sends nothing.
        float healthDamage = Math.max(0f, plyerHurtNumber$healthBefore - entity.method_6032());
        if (healthDamage > 0f) {
            Network.sendToPlayer(player, new DamagePacket(healthDamage, Config.getDamageColor(source)));
        }
    }
}

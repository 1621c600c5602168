// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

/**
 * Carries only its type holder, with no entities or position.
 */
public record DamageSource(Holder<DamageType> typeHolder) {
    public String getMsgId() {
        return typeHolder.value().msgId();
    }

    public boolean is(final TagKey<DamageType> tag) {
        return typeHolder.is(tag);
    }
}

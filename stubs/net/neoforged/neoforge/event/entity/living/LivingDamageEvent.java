// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Post takes the health damage as a bare float, whereas NeoForge builds its Post from a
 * DamageContainer.
 */
public abstract class LivingDamageEvent extends Event {
    /**
     * Posted after damage lands, with the health it took.
     */
    public static final class Post extends LivingDamageEvent {
        private final LivingEntity entity;
        private final DamageSource source;
        private final float healthDamage;

        public Post(final LivingEntity entity, final DamageSource source, final float healthDamage) {
            this.entity = entity;
            this.source = source;
            this.healthDamage = healthDamage;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getHealthDamage() {
            return healthDamage;
        }
    }
}

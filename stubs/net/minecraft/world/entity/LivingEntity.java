// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Holds nothing but its Level here.
 */
public class LivingEntity {
    private final Level level;

    public LivingEntity(final Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }
}

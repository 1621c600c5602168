// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Built from a Level alone, unlike the game's ServerPlayer.
 */
public class ServerPlayer extends LivingEntity {
    public ServerPlayer(final Level level) {
        super(level);
    }
}

// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds only font, player and screen, and player is any LivingEntity rather than the game's
 * LocalPlayer.
 */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public LivingEntity player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}

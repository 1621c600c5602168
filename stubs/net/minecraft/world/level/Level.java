// Stand-in for the game's Level: only whether it is the client's.
package net.minecraft.world.level;

public record Level(boolean isClientSide) {
}

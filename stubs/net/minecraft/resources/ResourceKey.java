// Stand-in for the game's ResourceKey: only the members the mod calls.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}

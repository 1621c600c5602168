// Stand-in for the game's Font: a fixed advance of 6 per character.
package net.minecraft.client.gui;

public final class Font {
    public int width(final String text) {
        return text.length() * 6;
    }
}

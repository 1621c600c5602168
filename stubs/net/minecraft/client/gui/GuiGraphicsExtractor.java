// Stand-in for the game's renderer: keeps each drawn string instead of drawing it.
package net.minecraft.client.gui;

import java.util.List;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<Text> drawn) {
    public void text(final Font font, final String text, final int x, final int y, final int color, final boolean shadow) {
        drawn.add(new Text(x, y, color, text));
    }

    public record Text(int x, int y, int color, String text) {
    }
}

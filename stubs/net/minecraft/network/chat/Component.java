// Stand-in for the game's Component: only translatable text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component translatable(final String key, final Object... args) {
        return () -> String.format(Language.getOrDefault(key), args);
    }
}

// Stand-in for the game's Component: translatable text, looked up in the loaded lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    /**
     * Translations by key; a key with none shows as itself.
     */
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static Component translatable(final String key, final Object... args) {
        return () -> String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}

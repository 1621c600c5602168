// Stand-in for the game's Language: the loaded lang files' translations.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    /**
     * Adds the entries of one lang file, e.g. assets/cyrovo/lang/en_us.json.
     */
    public static void load(final InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject().asMap()
                .forEach((key, value) -> TRANSLATIONS.put(key, value.getAsString()));
    }

    /**
     * A key with no translation shows as itself.
     */
    public static String getOrDefault(final String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}

/*
 * Declares the mod's COMMON config, with a range or a validator on each value, and turns it into
 * plain static fields the rest of the mod reads. The defines build SPEC, which Cyrovo registers.
 * On each COMMON load event, onLoad copies the ranged numbers, parses the color strings into ARGB
 * ints and rebuilds the damage-type color map. getDamageColor then uses those fields to pick a
 * color for a damage source. Until the first load the fields hold Java defaults: zero, or an empty
 * map.
 */
package com.cyrovo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    /**
     * Static initializers run in textual order, so every define must come before the build call
     * that creates SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Multiplied by the GUI width to place the panel's right anchor; the default 1.0 is the
     * screen's right edge, and DamageHud then subtracts rightMargin from it.
     */
    private static final ModConfigSpec.DoubleValue POSITION_X = BUILDER
            .comment("伤害面板右边缘锚点，取值为屏幕宽度比例")
            .defineInRange("positionX", 1.0D, 0.0D, 1.0D);

    private static final ModConfigSpec.DoubleValue POSITION_Y = BUILDER
            .comment("伤害面板顶部位置，取值为屏幕高度比例")
            .defineInRange("positionY", 0.08D, 0.0D, 1.0D);

    private static final ModConfigSpec.IntValue RIGHT_MARGIN = BUILDER
            .comment("伤害面板右边缘距离屏幕右侧的距离，默认等于状态效果图标宽度")
            .defineInRange("rightMargin", 26, 0, 1000);

    private static final ModConfigSpec.IntValue DISPLAY_DURATION_TICKS = BUILDER
            .comment("最后一次受伤后面板保持显示的时间，单位为游戏刻")
            .defineInRange("displayDurationTicks", 80, 1, 1200);

    private static final ModConfigSpec.IntValue ANIMATION_DURATION_TICKS = BUILDER
            .comment("累计伤害数字变化动画的时间，单位为游戏刻")
            .defineInRange("animationDurationTicks", 10, 1, 100);

    private static final ModConfigSpec.IntValue HISTORY_LINES = BUILDER
            .comment("面板中显示的最近伤害条数")
            .defineInRange("historyLines", 6, 0, 20);

    /**
     * validateColor makes the spec reject any string parseColor cannot read, so onLoad only parses
     * values that passed.
     */
    private static final ModConfigSpec.ConfigValue<String> BYPASSES_ARMOR_COLOR = BUILDER
            .comment("无视护甲伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("bypassesArmorColor", "#C060FF", Config::validateColor);

    private static final ModConfigSpec.ConfigValue<String> BYPASSES_COOLDOWN_COLOR = BUILDER
            .comment("无视无敌帧伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("bypassesCooldownColor", "#FF9F2D", Config::validateColor);

    private static final ModConfigSpec.ConfigValue<String> DEFAULT_COLOR = BUILDER
            .comment("普通伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("defaultColor", "#FFFFFF", Config::validateColor);

    /**
     * An example entry is "minecraft:fall=#FF0000"; each entry is checked on its own by
     * validateDamageTypeColor.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> DAMAGE_TYPE_COLORS = BUILDER
            .comment("伤害类型颜色覆盖，格式为namespace:damage_type=#RRGGBB")
            .defineListAllowEmpty("damageTypeColors", List.of(), Config::validateDamageTypeColor);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Copies refreshed by onLoad so that per-frame and per-hit code reads fields directly instead
     * of querying the spec.
     */
    public static double positionX;
    public static double positionY;
    public static int rightMargin;
    public static int displayDurationTicks;
    public static int animationDurationTicks;
    public static int historyLines;
    public static int bypassesArmorColor;
    public static int bypassesCooldownColor;
    public static int defaultColor;
    /**
     * Starts as an empty map so that getDamageColor works before the first load; onLoad replaces
     * it as a whole and never edits it in place.
     */
    public static Map<String, Integer> damageTypeColors = Collections.emptyMap();

    static void onLoad(final ModConfigEvent event) {
        // Cyrovo registers only a COMMON config, so config events of other types are ignored.
        if (event.getConfig().getType() != ModConfig.Type.COMMON) {
            return;
        }

        positionX = POSITION_X.get();
        positionY = POSITION_Y.get();
        rightMargin = RIGHT_MARGIN.get();
        displayDurationTicks = DISPLAY_DURATION_TICKS.get();
        animationDurationTicks = ANIMATION_DURATION_TICKS.get();
        historyLines = HISTORY_LINES.get();
        bypassesArmorColor = parseColor(BYPASSES_ARMOR_COLOR.get());
        bypassesCooldownColor = parseColor(BYPASSES_COOLDOWN_COLOR.get());
        defaultColor = parseColor(DEFAULT_COLOR.get());

        // Filled in a fresh map and published only at the end, so readers see either the old map
        // or the complete new one.
        final Map<String, Integer> colors = new HashMap<>();
        for (final String entry : DAMAGE_TYPE_COLORS.get()) {
            final int separator = entry.indexOf('=');
            // Drops an entry with nothing before '=' (for example "=#FFF") or nothing after it
            // (for example "minecraft:fall="); when a key repeats, the later entry's put wins.
            if (separator <= 0 || separator >= entry.length() - 1) {
                continue;
            }
            colors.put(entry.substring(0, separator).trim(), parseColor(entry.substring(separator + 1).trim()));
        }
        damageTypeColors = Collections.unmodifiableMap(colors);
    }

    /**
     * Precedence is per-type override, then the bypasses-cooldown tag, then the bypasses-armor
     * tag, then the default, so a source carrying both tags gets the cooldown color. The lookup
     * key is the registry id, such as "minecraft:fall", or the message id when the holder has no
     * key.
     */
    public static int getDamageColor(final DamageSource source) {
        final String damageType = source.typeHolder()
                .unwrapKey()
                .map(key -> key.identifier().toString())
                .orElseGet(source::getMsgId);
        final Integer configuredColor = damageTypeColors.get(damageType);
        if (configuredColor != null) {
            return configuredColor;
        }
        if (source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            return bypassesCooldownColor;
        }
        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            return bypassesArmorColor;
        }
        return defaultColor;
    }

    /**
     * The spec passes a raw object; anything that is not a String, or that makes parseColor throw,
     * is rejected.
     */
    private static boolean validateColor(final Object value) {
        if (value instanceof String color) {
            try {
                parseColor(color);
                return true;
            } catch (final RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Applies the same '=' split rule as onLoad, and also requires the left side to parse as an
     * Identifier, which is why "minecraft:fall=#FF0000" passes.
     */
    private static boolean validateDamageTypeColor(final Object value) {
        if (value instanceof String entry) {
            final int separator = entry.indexOf('=');
            if (separator <= 0 || separator >= entry.length() - 1) {
                return false;
            }
            try {
                if (Identifier.tryParse(entry.substring(0, separator).trim()) == null) {
                    return false;
                }
                parseColor(entry.substring(separator + 1).trim());
                return true;
            } catch (final RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Accepts an optional '#' followed by exactly 6 or 8 hex digits; any other length or non-hex
     * text throws, and the validators catch that as a RuntimeException.
     */
    private static int parseColor(final String value) {
        String color = value.trim();
        if (color.startsWith("#")) {
            color = color.substring(1);
        }

        if (color.length() == 6) {
            // Six digits get full alpha, so "#FF9F2D" becomes 0xFFFF9F2D.
            return 0xFF000000 | Integer.parseInt(color, 16);
        }
        if (color.length() == 8) {
            // Parsed as a long because 8-digit values such as "FFFFFFFF" exceed Integer.parseInt's
            // range; the cast keeps the same 32-bit pattern.
            return (int) Long.parseLong(color, 16);
        }
        throw new IllegalArgumentException("Invalid color: " + value);
    }
}

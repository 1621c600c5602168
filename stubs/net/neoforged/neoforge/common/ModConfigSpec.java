// Stand-in for NeoForge's ModConfigSpec: the builder calls the mod makes, and the checked reading
// of a TOML file through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Reads and writes its own TOML file, whereas in NeoForge the loader opens the file and hands the
 * loaded config to the spec.
 */
public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(final List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file, creating it if missing. A missing value, or one of the wrong type, out of
     * range or refused by its validator, takes its default; list elements the validator refuses
     * are dropped. The file is then written back with every value and its comment.
     */
    public void load(final Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).charset(StandardCharsets.UTF_8)
                .preserveInsertionOrder().sync().build()) {
            config.load();
            for (final ConfigValue<?> value : values) {
                value.load(config);
            }
            config.save();
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(final String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(final String path, final double defaultValue, final double min, final double max) {
            return add(new DoubleValue(path, defaultValue, comment,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public IntValue defineInRange(final String path, final int defaultValue, final int min, final int max) {
            return add(new IntValue(path, defaultValue, comment, raw -> raw instanceof Number n && (n instanceof Integer || n instanceof Long)
                    && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(final String path, final T defaultValue, final Predicate<Object> validator) {
            return add(new ConfigValue<>(path, defaultValue, comment,
                    raw -> defaultValue.getClass().isInstance(raw) && validator.test(raw) ? (T) raw : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(final String path, final List<? extends T> defaultValue,
                final Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, comment,
                    raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).map(e -> (T) e).toList() : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(final V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> check;
        private T value;

        ConfigValue(final String path, final T defaultValue, final String comment, final Function<Object, T> check) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.check = check;
        }

        /**
         * Null until load has run in this stub, whereas NeoForge throws IllegalStateException when
         * a value is read before its config is loaded.
         */
        public T get() {
            return value;
        }

        private void load(final CommentedFileConfig config) {
            final T checked = check.apply(config.get(path));
            value = checked == null ? defaultValue : checked;
            config.set(path, value);
            config.setComment(path, comment);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(final String path, final Double defaultValue, final String comment, final Function<Object, Double> check) {
            super(path, defaultValue, comment, check);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(final String path, final Integer defaultValue, final String comment, final Function<Object, Integer> check) {
            super(path, defaultValue, comment, check);
        }
    }
}

// Stand-in for FML's ModContainer, with the loader's part of reading the mod's configs.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(final String modId, final IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(final ModConfig.Type type, final ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    /**
     * The loader's part: reads each registered config from the game folder's config/ and posts
     * Loading on the mod bus, or Reloading when the file was edited after the first load.
     */
    public void loadConfigs(final Path gameDir, final boolean reload) {
        for (final ModConfig config : configs) {
            config.spec().load(gameDir.resolve("config").resolve(config.getFileName()));
            eventBus.post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }
}

// Example host, not part of the mod: does NeoForge's and the game's part to start the mod, deals
// the hits given on the command line to a server player and prints the HUD frames.
package example;

import com.cyrovo.Cyrovo;
import com.cyrovo.client.DamageHud;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ExampleHost {
    public static final ServerPlayer PLAYER = new ServerPlayer(new Level(false));

    /**
     * The damage-type tags of the types this host knows; any other type has none.
     */
    private static final Map<String, Set<TagKey<DamageType>>> TAGS = Map.of(
            "minecraft:fall", Set.of(DamageTypeTags.BYPASSES_ARMOR),
            "minecraft:magic", Set.of(DamageTypeTags.BYPASSES_ARMOR),
            "minecraft:generic_kill", Set.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.BYPASSES_COOLDOWN));

    private ExampleHost() {
    }

    /**
     * Constructs the mod as NeoForge does, reads its config from the game folder, registers its
     * payloads and HUD and puts the player in the world. Once per JVM: the game bus is static.
     */
    public static ModContainer start(final Path gameDir) {
        final Config mods = new TomlParser().parse(ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml"));
        final IEventBus modBus = BusBuilder.builder().build();
        final ModContainer container = new ModContainer(mods.<List<Config>>get("mods").get(0).get("modId"), modBus);
        new Cyrovo(modBus, container);
        container.loadConfigs(gameDir, false);
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.register(DamageHud.class);
        JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream("/assets/cyrovo/lang/en_us.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().asMap().forEach((key, value) -> Component.LANGUAGE.put(key, value.getAsString()));
        Minecraft.getInstance().player = PLAYER;
        return container;
    }

    /**
     * A source of the given registered type, e.g. "minecraft:fall".
     */
    public static DamageSource damage(final String type) {
        final Identifier id = Identifier.tryParse(type);
        return new DamageSource(new Holder<>(new ResourceKey<>(id), new DamageType(id.path()), TAGS.getOrDefault(type, Set.of())));
    }

    /**
     * Posts the server's LivingDamageEvent.Post for a hit of the given type.
     */
    public static void hit(final LivingEntity entity, final String type, final float healthDamage) {
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(entity, damage(type), healthDamage));
    }

    /**
     * Renders one frame on a 480x270 GUI and gives the strings drawn.
     */
    public static List<GuiGraphicsExtractor.Text> frame() {
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(480, 270, new ArrayList<>());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.drawn();
    }

    /**
     * Arguments: hits as namespace:type=amount, and optionally the game folder (default run/).
     */
    public static void main(final String[] args) throws InterruptedException {
        Path gameDir = Path.of("run");
        final List<String> hits = new ArrayList<>();
        for (final String arg : args) {
            if (arg.contains("=")) {
                hits.add(arg);
            } else {
                gameDir = Path.of(arg);
            }
        }
        start(gameDir);
        for (final String hit : hits) {
            final int separator = hit.lastIndexOf('=');
            hit(PLAYER, hit.substring(0, separator), Float.parseFloat(hit.substring(separator + 1)));
        }
        for (int tick = 0; ; tick += 10) {
            final List<GuiGraphicsExtractor.Text> drawn = frame();
            System.out.println("tick " + tick + (drawn.isEmpty() ? ": panel clear" : ":"));
            for (final GuiGraphicsExtractor.Text text : drawn) {
                System.out.printf(Locale.ROOT, "  x=%d y=%d #%08X %s%n", text.x(), text.y(), text.color(), text.text());
            }
            if (drawn.isEmpty()) {
                return;
            }
            Thread.sleep(500);
        }
    }
}

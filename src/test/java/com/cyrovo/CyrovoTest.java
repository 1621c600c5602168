/*
 * Tests the mod end to end through ExampleHost, which starts it once for the whole class in a
 * temporary game folder. Each test first rewrites config/cyrovo-common.toml and reloads it. It
 * then posts server damage events and renders frames to read back the strings the HUD drew. The
 * Config values and the HUD panel are static and shared between tests, so a test that shows the
 * panel sleeps until it clears before it ends, or the next test would see its leftover lines.
 */
package com.cyrovo;

import static example.ExampleHost.PLAYER;
import static example.ExampleHost.damage;
import static example.ExampleHost.frame;
import static example.ExampleHost.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CyrovoTest {
    /**
     * Short display and fade times: at ExampleHost's 50 ms per tick, a panel shows for 10 ticks
     * (500 ms) and is gone after 4 more (700 ms in all).
     */
    private static final String HUD = "displayDurationTicks = 10\nanimationDurationTicks = 4\n";
    /**
     * Static because the host can start only once per JVM, so every test shares this one folder
     * and its config file.
     */
    @TempDir
    static Path dir;
    static ModContainer container;

    @BeforeAll
    static void start() {
        container = ExampleHost.start(dir);
    }

    static Path reload(final String toml) throws Exception {
        final Path file = dir.resolve("config/cyrovo-common.toml");
        Files.writeString(file, toml);
        // Passing true posts ModConfigEvent.Reloading rather than Loading, as after an edit in a
        // running game.
        container.loadConfigs(dir, true);
        return file;
    }

    @Test
    void configIsWrittenCorrectedAndReloaded() throws Exception {
        // An empty file makes every value fall back to its default, and the file is written back
        // in full.
        final Path file = reload("");
        final String text = Files.readString(file);
        assertEquals(20, text.lines().count());
        assertTrue(text.contains("#面板中显示的最近伤害条数\nhistoryLines = 6") && text.contains("damageTypeColors = []"));
        assertEquals(26, Config.rightMargin);
        assertEquals(0xFFFFFFFF, Config.defaultColor);

        // Every entry here is bad or out of range except positionX, defaultColor and the fall
        // entry.
        reload("positionX = 0.5\nrightMargin = 5000\ndefaultColor = \"#80FF0000\"\nbypassesArmorColor = \"#12\"\n"
                + "damageTypeColors = [\"minecraft:fall=#00FF00\", \"Bad:x=#FFFFFF\"]");
        assertEquals(0.5, Config.positionX);
        // 5000 is out of range, so the default 26 is kept.
        assertEquals(26, Config.rightMargin);
        assertEquals(0x80FF0000, Config.defaultColor);
        // "#12" is refused, so the default color stays.
        assertEquals(0xFFC060FF, Config.bypassesArmorColor);
        assertEquals(Map.of("minecraft:fall", 0xFF00FF00), Config.damageTypeColors);
        // The refused "Bad:x" entry is also left out of the file that is written back.
        assertTrue(Files.readString(file).contains("damageTypeColors = [\"minecraft:fall=#00FF00\"]"));

        // The spec now holds 7, but the event names a CLIENT config rather than the mod's COMMON
        // one, and Config still reports 26.
        Files.writeString(file, "rightMargin = 7");
        Config.SPEC.load(file);
        container.getEventBus().post(new ModConfigEvent.Loading(new ModConfig(ModConfig.Type.CLIENT, Config.SPEC, Cyrovo.MODID)));
        assertEquals(26, Config.rightMargin);
    }

    @Test
    void damageColorFollowsOverrideThenTags() throws Exception {
        // ExampleHost tags fall with bypasses_armor, so the first check shows the override wins
        // over the tag color; six digits get alpha FF.
        reload("damageTypeColors = [\"minecraft:fall=#010203\", \"nokey=#040506\"]");
        assertEquals(0xFF010203, Config.getDamageColor(damage("minecraft:fall")));
        // generic_kill carries both tags yet does not get the armor color, so bypasses_cooldown
        // takes precedence.
        assertEquals(0xFFFF9F2D, Config.getDamageColor(damage("minecraft:generic_kill")));
        assertEquals(0xFFC060FF, Config.getDamageColor(damage("minecraft:magic")));
        assertEquals(0xFFFFFFFF, Config.getDamageColor(damage("minecraft:generic")));
        // With no registry key, the override is matched by the bare msgId "nokey".
        assertEquals(0xFF040506, Config.getDamageColor(new DamageSource(new Holder<>(null, new DamageType("nokey"), Set.of()))));
    }

    @Test
    void hitsReachThePanel() throws Exception {
        reload(HUD);
        // The total is 6.5 + 3 = 9.5, and lines run newest first, so 6.5 (tagged fall, 0xFFC060FF)
        // comes last.
        hit(PLAYER, "minecraft:fall", 6.5F);
        hit(PLAYER, "minecraft:generic", 3);
        Thread.sleep(300);
        final List<Text> drawn = frame();
        assertEquals(List.of("Damage taken 9.5", "Combo x2", "3.0", "6.5"), drawn.stream().map(Text::text).toList());
        assertEquals(List.of(0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFC060FF), drawn.stream().map(Text::color).toList());
        // Font gives 6 per character, so each line is right-aligned to 480 minus the 26 margin: x
        // + width = 454.
        drawn.forEach(text -> assertEquals(480 - 26, text.x() + 6 * text.text().length()));
        assertEquals(21, drawn.get(0).y());
        // 300 + 500 = 800 ms is past the 700 ms lifetime, so nothing is drawn.
        Thread.sleep(500);
        assertEquals(List.of(), frame());
    }

    @Test
    void serverGuardsSendNothing() throws Exception {
        reload(HUD);
        // A ServerPlayer in a client-side level, a plain non-player entity and zero damage each
        // send nothing.
        hit(new ServerPlayer(new Level(true)), "minecraft:fall", 2);
        hit(new LivingEntity(new Level(false)), "minecraft:fall", 2);
        hit(PLAYER, "minecraft:fall", 0);
        assertEquals(List.of(), frame());
    }

    @Test
    void panelCapsHistoryFadesAndStartsOver() throws Exception {
        reload(HUD + "historyLines = 1");
        hit(PLAYER, "minecraft:fall", 1);
        hit(PLAYER, "minecraft:fall", 2);
        // An open screen hides the panel without clearing it.
        Minecraft.getInstance().screen = new Screen();
        assertEquals(List.of(), frame());
        Minecraft.getInstance().screen = null;
        final List<Text> capped = frame();
        // historyLines = 1 keeps only the newest hit, giving title, combo and "2.0".
        assertEquals(3, capped.size());
        assertEquals("2.0", capped.get(2).text());
        // At 600 ms the panel is past its 500 ms display time but short of 700 ms, so it is
        // mid-fade.
        Thread.sleep(600);
        final int alpha = frame().get(0).color() >>> 24;
        assertTrue(alpha > 0 && alpha < 255);
        Minecraft.getInstance().screen = new Screen();
        // 800 ms pass while the screen is open, so the old panel expires and the new hit starts a
        // fresh total and combo.
        Thread.sleep(200);
        hit(PLAYER, "minecraft:fall", 4);
        Minecraft.getInstance().screen = null;
        Thread.sleep(300);
        assertEquals(List.of("Damage taken 4.0", "Combo x1", "4.0"), frame().stream().map(Text::text).toList());
        // Waits out this panel so that later tests start with an empty HUD.
        Thread.sleep(500);
        frame();
    }
}

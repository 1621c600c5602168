/*
 * Client HUD that shows a running damage total, a combo count and the most recent hits. addDamage
 * adds each hit to targetTotal and restarts an eased count-up. onRenderGui draws the panel each
 * frame, right-aligned at the configured anchor. The panel stays fully opaque for
 * displayDurationTicks after the last hit, fades over animationDurationTicks and is then cleared.
 * The two share all static state and measure time with System.nanoTime at 50 ms per tick.
 */
package com.cyrovo.client;

import com.cyrovo.Config;
import com.cyrovo.Cyrovo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = Cyrovo.MODID, value = Dist.CLIENT)
public final class DamageHud {
    /**
     * One tick at 20 ticks per second, so the default 80-tick hold lasts 4 seconds.
     */
    private static final long NANOS_PER_TICK = 50_000_000L;
    /**
     * Newest hit first, trimmed to historyLines entries on every add.
     */
    private static final Deque<DamageEntry> HISTORY = new ArrayDeque<>();
    private static double displayedTotal;
    /**
     * The value on screen when the current count-up began; the ease runs from here to targetTotal.
     */
    private static double animationStartTotal;
    private static double targetTotal;
    private static int latestColor;
    private static int comboCount;
    /**
     * Zero means no animation has started yet, and getAnimatedTotal then returns the target
     * directly.
     */
    private static long animationStartNanos;
    private static long displayUntilNanos;

    private DamageHud() {
    }

    public static void addDamage(final float amount, final int color) {
        if (amount <= 0) {
            return;
        }

        final long now = System.nanoTime();
        // Past the hold time plus one fade a hit starts over, even if a screen kept frames from
        // resetting.
        if (now >= displayUntilNanos + Config.animationDurationTicks * NANOS_PER_TICK) {
            targetTotal = 0;
            comboCount = 0;
            HISTORY.clear();
        }
        // The number currently on screen becomes the new starting point, so a mid-animation hit
        // continues instead of jumping. Example: animating from 10 to 20 at half progress shows
        // 15; a hit of 5 then animates from 15 to 25.
        displayedTotal = getAnimatedTotal(now);
        animationStartTotal = displayedTotal;
        targetTotal += amount;
        animationStartNanos = now;
        displayUntilNanos = now + Config.displayDurationTicks * NANOS_PER_TICK;
        latestColor = color;
        comboCount++;
        HISTORY.addFirst(new DamageEntry(amount, color, now));
        // With historyLines at 0 the new entry is removed at once.
        while (HISTORY.size() > Config.historyLines) {
            HISTORY.removeLast();
        }
    }

    @SubscribeEvent
    public static void onRenderGui(final RenderGuiEvent.Post event) {
        final Minecraft minecraft = Minecraft.getInstance();
        // While a screen is open expired state stays until the next hit or frame.
        if (minecraft.player == null || minecraft.screen != null || targetTotal <= 0) {
            return;
        }

        final long now = System.nanoTime();
        // Clears everything once the fade has finished, so the next hit starts a new combo.
        if (now >= displayUntilNanos + Config.animationDurationTicks * NANOS_PER_TICK) {
            displayedTotal = 0;
            animationStartTotal = 0;
            targetTotal = 0;
            latestColor = Config.defaultColor;
            comboCount = 0;
            HISTORY.clear();
            return;
        }

        final GuiGraphicsExtractor guiGraphics = event.getGuiGraphics();
        final Font font = minecraft.font;
        // Example: GUI width 480, positionX 1.0 and margin 26 give 454; each line's x is that edge
        // minus the text width, which right-aligns it.
        final int rightEdge = (int) (guiGraphics.guiWidth() * Config.positionX) - Config.rightMargin;
        final int y = (int) (guiGraphics.guiHeight() * Config.positionY);
        final int alpha = getAlpha(now);
        // The fade alpha replaces the color's own alpha, so an alpha given in #AARRGGBB is not
        // used here.
        final int totalColor = (latestColor & 0x00FFFFFF) | (alpha << 24);

        final String title = Component.translatable("cyrovo.hurt").getString();
        final String total = formatDamage(getAnimatedTotal(now));
        final String totalLine = title + " " + total;
        final String combo = Component.translatable("cyrovo.combo", comboCount).getString();

        guiGraphics.text(font, totalLine, rightEdge - font.width(totalLine), y, totalColor, true);
        // The combo sits 17 px below the total, and history rows start 34 px below it, 14 px
        // apart.
        guiGraphics.text(font, combo, rightEdge - font.width(combo), y + 17, totalColor, true);

        int line = 0;
        for (final DamageEntry entry : HISTORY) {
            // Also caps drawing when historyLines was lowered by a reload after entries were
            // added.
            if (line >= Config.historyLines) {
                break;
            }
            final int entryColor = (entry.color & 0x00FFFFFF) | (alpha << 24);
            final String entryText = formatDamage(entry.amount);
            guiGraphics.text(font, entryText, rightEdge - font.width(entryText), y + 34 + line * 14, entryColor, true);
            line++;
        }
    }

    private static double getAnimatedTotal(final long now) {
        // Returns the target unchanged when it is not above the start (for example right after a
        // reset) or when no animation was ever started.
        if (targetTotal <= animationStartTotal || animationStartNanos == 0L) {
            return targetTotal;
        }

        double progress = (now - animationStartNanos) / (double) (Config.animationDurationTicks * NANOS_PER_TICK);
        progress = Math.max(0.0D, Math.min(1.0D, progress));
        // Smoothstep easing
        final double smoothProgress = progress * progress * (3.0D - 2.0D * progress);
        return animationStartTotal + (targetTotal - animationStartTotal) * smoothProgress;
    }

    /**
     * Example: a 10-tick fade lasts 500 ms; 250 ms past the hold gives progress 0.5 and alpha 127.
     */
    private static int getAlpha(final long now) {
        final long fadeDuration = Config.animationDurationTicks * NANOS_PER_TICK;
        if (now <= displayUntilNanos) {
            return 255;
        }
        final double progress = (now - displayUntilNanos) / (double) fadeDuration;
        return Math.max(0, Math.min(255, (int) (255.0D * (1.0D - progress))));
    }

    private static String formatDamage(final double value) {
        // Locale.ROOT keeps '.' as the decimal separator in every locale; for example 12.345
        // becomes "12.3".
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private record DamageEntry(float amount, int color, long createdNanos) {
    }

}

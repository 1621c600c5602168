// Stand-in for the game's StreamCodec: reads and writes a value on a buffer.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * In this stub, of takes a BiConsumer and a Function rather than the game's StreamEncoder and
 * StreamDecoder.
 */
public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> of(final BiConsumer<B, V> encoder, final Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(final B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(final B buffer, final V value) {
                encoder.accept(buffer, value);
            }
        };
    }
}

package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Deprecated helper that chains translators in sequence.
 * <p>
 * The input translators are copied to an array and applied in order. The
 * first one that returns a non-zero length wins.
 */
@Deprecated
public final class CompositeTranslator extends TextTranslator {
    public final TextTranslator[] delegates;

    public CompositeTranslator(final TextTranslator... translators) {
        delegates = new TextTranslator[translators.length];
        System.arraycopy(translators, 0, delegates, 0, translators.length);
    }

    @Override
    public int translate(final CharSequence input, final int index, final StringWriter out) throws IOException {
        for (final TextTranslator translator : delegates) {
            final int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}

package unnamed;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

/**
 * Deprecated helper that chains translators in sequence.
 * <p>
 * The input translators are copied to an array and applied in order. The
 * first one that returns a non-zero length wins.
 */
@Deprecated
public final class CompositeTranslator extends CharSequenceTranslator {
    public final CharSequenceTranslator[] delegates;

    public CompositeTranslator(final CharSequenceTranslator... translators) {
        delegates = new CharSequenceTranslator[translators.length];
        System.arraycopy(translators, 0, delegates, 0, translators.length);
    }

    @Override
    public int translate(final CharSequence input, final int index, final java.io.Writer out) throws IOException {
        for (final CharSequenceTranslator translator : delegates) {
            final int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}

/*
 * A Consumer that appends '|' to the caller's StringBuilder and then passes that builder and the
 * String argument to StringBuilderUtils.appendValue.
 */
package unnamed;

import java.util.function.Consumer;

public final class PipeAppender implements Consumer {
    public final StringBuilder builder;

    public PipeAppender(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        String value = (String) obj;
        StringBuilderUtils.appendValue(this.builder.append('|'), value);
    }
}

/*
 * Maps a Language to its code by casting the argument and calling getCode.
 */
package unnamed;

import java.util.function.Function;

public final class CodeExtractor implements Function {
    public CodeExtractor() {
    }

    @Override
    public final Object apply(Object language) {
        return ((Language) language).getCode();
    }
}

/*
 * Declares a callback that writes a value into an encoding context and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ObjectEncoder<TValue, TContext> {
    void encode(TValue tvalue, TContext tcontext) throws IOException;
}

/*
 * Appends a long formatted by Color.format, followed by the given suffix, to the builder.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

public final class LongAppendUtil {
   public static void appendLongWithSuffix(long value, String suffix, StringBuilder builder) {
      builder.append((Object) Color.format(value));
      builder.append(suffix);
   }
}

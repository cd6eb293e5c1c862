package unnamed;

public final class LongAppendUtil {
   /**
    * Appends the formatted value, then suffix, in that order.
    */
   public static void appendLongWithSuffix(long value, String suffix, StringBuilder builder) {
      builder.append((Object) ColorValue.format(value));
      builder.append(suffix);
   }
}

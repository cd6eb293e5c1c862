/*
 * Holds fifteen Nr2 text styles in five groups (display, headline, title, body and label), each in
 * large, medium and small sizes. Every field defaults to the matching TextStyles entry.
 */
package unnamed

/**
 * As a data class it supports copy, so copy(bodyLarge = s) replaces one style and keeps the other
 * fourteen.
 */
data class Typography(
  val displayLarge: Nr2 = TextStyles.displayLarge,
  val displayMedium: Nr2 = TextStyles.displayMedium,
  val displaySmall: Nr2 = TextStyles.displaySmall,
  val headlineLarge: Nr2 = TextStyles.headlineLarge,
  val headlineMedium: Nr2 = TextStyles.headlineMedium,
  val headlineSmall: Nr2 = TextStyles.headlineSmall,
  val titleLarge: Nr2 = TextStyles.titleLarge,
  val titleMedium: Nr2 = TextStyles.titleMedium,
  val titleSmall: Nr2 = TextStyles.titleSmall,
  val bodyLarge: Nr2 = TextStyles.bodyLarge,
  val bodyMedium: Nr2 = TextStyles.bodyMedium,
  val bodySmall: Nr2 = TextStyles.bodySmall,
  val labelLarge: Nr2 = TextStyles.labelLarge,
  val labelMedium: Nr2 = TextStyles.labelMedium,
  val labelSmall: Nr2 = TextStyles.labelSmall
) {
  /**
   * Prints all fifteen fields in constructor order, each formatted by Nr2's own toString.
   */
  override fun toString(): String =
    "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium,displaySmall=$displaySmall, " +
      "headlineLarge=$headlineLarge, headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
      "titleLarge=$titleLarge, titleMedium=$titleMedium, titleSmall=$titleSmall, bodyLarge=$bodyLarge, " +
      "bodyMedium=$bodyMedium, bodySmall=$bodySmall, labelLarge=$labelLarge, labelMedium=$labelMedium, " +
      "labelSmall=$labelSmall)"
}

package unnamed

/**
 * Each role defaults to a TextStyles entry; copy() can replace single roles.
 */
data class Typography(
  val displayLarge: Nr2 = TextStyles.headlineLarge,
  val displayMedium: Nr2 = TextStyles.headlineMedium,
  val displaySmall: Nr2 = TextStyles.headlineSmall,
  val headlineLarge: Nr2 = TextStyles.titleLarge,
  val headlineMedium: Nr2 = TextStyles.titleMedium,
  val headlineSmall: Nr2 = TextStyles.titleSmall,
  val titleLarge: Nr2 = TextStyles.labelLarge,
  val titleMedium: Nr2 = TextStyles.labelMedium,
  val titleSmall: Nr2 = TextStyles.labelSmall,
  val bodyLarge: Nr2 = TextStyles.displayLarge,
  val bodyMedium: Nr2 = TextStyles.displayMedium,
  val bodySmall: Nr2 = TextStyles.displaySmall,
  val labelLarge: Nr2 = TextStyles.bodyLarge,
  val labelMedium: Nr2 = TextStyles.bodyMedium,
  val labelSmall: Nr2 = TextStyles.bodySmall
) {
  /**
   * Replaces the generated toString and names every property by hand; update it when adding a
   * role.
   */
  override fun toString(): String =
    "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium,displaySmall=$displaySmall, " +
      "headlineLarge=$headlineLarge, headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
      "titleLarge=$titleLarge, titleMedium=$titleMedium, titleSmall=$titleSmall, bodyLarge=$bodyLarge, " +
      "bodyMedium=$bodyMedium, bodySmall=$bodySmall, labelLarge=$labelLarge, labelMedium=$labelMedium, " +
      "labelSmall=$labelSmall)"
}

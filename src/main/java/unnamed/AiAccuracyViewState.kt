/*
 * Immutable view state wrapping a single explanation section value for display.
 */
package unnamed

data class AiAccuracyViewState(
    val explanationSectionData: ExplanationSectionData,
)

/*
 * Display state for one streak entry, where every field has a default.
 */
package unnamed

data class StreakEntry(
    val label: Int? = null,
    val labelLiteral: String? = null,
    val enabled: Boolean = false,
    val highlighted: Boolean = false,
)

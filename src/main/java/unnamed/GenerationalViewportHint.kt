/*
 * Pairs an integer generation id with a hint; equality covers both.
 */
package unnamed

data class GenerationalViewportHint(
    val generationId: Int,
    val hint: EqualityChecker
)

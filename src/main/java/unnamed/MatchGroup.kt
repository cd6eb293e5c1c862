/*
 * Holds a matched substring value together with the IntRange it occupied.
 */
package unnamed

data class MatchGroup(
    val value: String,
    val range: IntRange
)

/*
 * Holds a BowelMovement list for a graph, empty by default.
 */
package unnamed

data class GraphViewState(
    val data: List<BowelMovement> = emptyList(),
) {
    override fun toString(): String {
        return "BowelMovementGraphViewState(data=$data)"
    }
}

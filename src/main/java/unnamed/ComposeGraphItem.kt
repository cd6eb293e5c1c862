/*
 * Pairs a GraphType with a ChartState, passing the type to NavigatorHolder2 and exposing it again
 * as navigator; equality, hashing and the string form all cover both properties.
 */
package unnamed

/**
 * Holds a navigator [type] together with its [graph].
 */
public class ComposeGraphItem(
    val type: GraphType,
    val graph: ChartState
) : NavigatorHolder2(type) {
    override val navigator: GraphType
        get() = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeGraphItem) return false

        if (type != other.type) return false
        if (graph != other.graph) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Standard 31-multiplier combination, so two items with equal type and graph hash the
        // same, matching equals.
        result = 31 * result + graph.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComposeGraphItem(type=$type, graph=$graph)"
    }
}

/*
 * Measures a span as a CachedMeasurable. At construction it splits the node's text into up to
 * three typed ranges and picks an alignment from the length of the given range. It accepts every
 * position, never reports itself complete, sizes itself to the length that remains, and returns
 * drop, done and propagate only when the column is -1.
 */
package unnamed

class SpanAlignmentConstraint(
    myConstraints: Constraints,
    node: NodeBuilder,
    range: IntRange,
    start: Int,
    end: Int
) : CachedMeasurable(myConstraints = myConstraints, delegate = node.NodeMeasurable()) {

    val alignment: MarkdownText

    init {
        val depth = node.depth
        // The bounds are shifted by the node depth. For example, depth 2 and range 3..5 give
        // rangeStart 5 and rangeEnd 8, one past the shifted last index.
        val rangeStart = depth + range.first
        val rangeEnd = depth + range.last + 1
        node.addNodes(buildList {
            add(RangeTypeNode(IntRange(rangeStart, rangeEnd), SpanTypes.FIRST))
            // The SECOND range and the trailing FIRST range are added only when their bounds
            // differ, so equal bounds add no node.
            if (rangeEnd != start) {
                add(RangeTypeNode(IntRange(rangeEnd, start), SpanTypes.SECOND))
            }
            if (start != end) {
                add(RangeTypeNode(IntRange(start, end), SpanTypes.FIRST))
            }
        })

        // Lengths 1 to 5 map to L through P, and any other length, including 0 or more than 5,
        // gives Q. For example, 3..5 has length 3 and gives N.
        alignment = when (range.last - range.first + 1) {
            1 -> WeightFormatter.L
            2 -> WeightFormatter.M
            3 -> WeightFormatter.N
            4 -> WeightFormatter.O
            5 -> WeightFormatter.P
            else -> WeightFormatter.Q
        }
    }

    override val isComplete: Boolean
        get() = false

    override fun accepts(pos: TextCursor.Position): Boolean = true

    override fun computeSize(pos: TextCursor.Position): Int {
        return pos.remainingLength()
    }

    override fun computeResult(pos: TextCursor.Position, currentConstraints: Constraints): Measurement.Result {
        // Column -1 means drop, done and propagate; every other column returns
        // Measurement.Result.E.
        return when (pos.column) {
            -1 -> Measurement.Result(Measurement.Action.DROP, Measurement.Action.DONE, Measurement.Policy.PROPAGATE)
            else -> Measurement.Result.E
        }
    }

    override val defaultAction: Measurement.Action
        get() = Measurement.Action.DONE

    override val actionTarget: LabelHolder3
        get() = alignment
}

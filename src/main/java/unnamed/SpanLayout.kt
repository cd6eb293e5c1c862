/*
 * Describes a layout of rowSpan by columnSpan that passes TimeFields.fractionField and the zeros
 * list to AbstractFieldMapper. Equality compares only the two spans.
 */
package unnamed

class SpanLayout(
    val rowSpan: Int,
    val columnSpan: Int
) : AbstractFieldMapper<TimeField>(TimeFields.fractionField, rowSpan, columnSpan, zeros) {
    override fun equals(other: Any?): Boolean {
        return other is SpanLayout &&
            rowSpan == other.rowSpan &&
            columnSpan == other.columnSpan
    }

    /**
     * For rowSpan 2 and columnSpan 3, the hash is 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = rowSpan
        result = 31 * result + columnSpan
        return result
    }

    companion object {
        @JvmField val zeros = listOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
        @JvmField val spanPattern = listOf(2, 1, 0, 2, 1, 0, 2, 1, 0)
    }
}

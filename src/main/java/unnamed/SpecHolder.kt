/*
 * Animation spec that converts an optional label to a vector and builds a SpringVectorSpec from it
 * with minValue and maxValue, which default to 1 and 1500.
 */
package unnamed

class SpecHolder<T>(
    val minValue: Float = 1f,
    val maxValue: Float = 1500f,
    val label: T? = null
) : AnimSpec<T> {
    override fun mapState(converter: VectorConverter<T>): VectorSpec {
        val label = this.label
        val initialVector = if (label == null) null else converter.convertToVector(label) as AnimVector
        return SpringVectorSpec(minValue, maxValue, initialVector)
    }

    override fun equals(other: Any?): Boolean =
        other is SpecHolder<*> && other.minValue == minValue && other.maxValue == maxValue && other.label == label

    /**
     * Folds label, minValue and maxValue in that order with multiplier 31; a null label
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = (label?.hashCode() ?: 0) * 31
        result = (minValue.hashCode() + result) * 31
        return maxValue.hashCode() + result
    }
}

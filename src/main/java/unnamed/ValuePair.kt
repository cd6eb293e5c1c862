package unnamed

/**
 * A class to store two values.
 *
 * @property first first value
 * @property second second value
 */
data class ValuePair<A, B>(
    val first: A,
    val second: B,
) : java.io.Serializable {

    /**
     * Overrides the data class output to print (first, second) without property names.
     */
    override fun toString(): String {
        return "($first, $second)"
    }
}

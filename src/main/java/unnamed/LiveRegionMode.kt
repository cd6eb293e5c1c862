/*
 * Wraps a politeness code as an inline value: 0 prints Polite, 1 prints Assertive, and any other
 * value prints Unknown.
 */
package unnamed

@JvmInline
value class LiveRegionMode(val politeness: Int) {
    override fun toString(): String = when (politeness) {
        0 -> "Polite"
        1 -> "Assertive"
        else -> "Unknown"
    }
}

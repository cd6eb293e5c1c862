/*
 * Value pair of two Boolean flags, with data-class equality, copy and component functions.
 */
package unnamed

data class ActivityFlags(
    val hasStrideLength: Boolean,
    val hasTotalDistance: Boolean
)

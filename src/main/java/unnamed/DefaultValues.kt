/*
 * Shared defaults: a zero count and a duration packed from 0, 0 and 5.
 */
package unnamed

object DefaultValues {
    val defaultCount = 0
    val defaultDuration = PackedValues.pack(0, 0, 5)
}

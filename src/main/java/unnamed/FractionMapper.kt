/*
 * Maps a float fraction; mapOrDefault ignores the value and returns the default.
 */
package unnamed

interface FractionMapper {
    fun map(
        value: Float,
    ): Float

    fun mapOrDefault(
        value: Float,
        default: Float
    ) = default
}

/*
 * Maps a constraint size to another size; Identity returns it unchanged.
 */
package unnamed

interface IntrinsicSizeMapper {

  fun DensityConverter.measure(constraintSize: Int): Int

  object Identity : IntrinsicSizeMapper {
    override fun DensityConverter.measure(constraintSize: Int): Int = constraintSize
  }
}

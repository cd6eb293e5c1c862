/*
 * Holds fixed card width and height values as float constants.
 */
package unnamed

object DimensionConstants {
    const val CardWidth = 80f
    const val CardHeight = 56f
}

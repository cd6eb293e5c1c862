/*
 * Declares one method that builds a painter from a density converter and a size.
 */
package unnamed

interface PainterFactory
{
   fun createPainter(density: DensityConverter, size: Long): Painter2
}

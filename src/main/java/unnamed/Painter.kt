/*
 * Abstract painter; subclasses implement paint with alpha, colorFilter and layoutDirection.
 */
package unnamed

abstract class Painter {
    abstract fun paint(
        alpha: Float,
        colorFilter: Long,
        layoutDirection: PaintWrapper
    )
}

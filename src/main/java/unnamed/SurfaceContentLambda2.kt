/*
 * Composes a surface with surfaceColor's color, the content color derived from it, seriesFactory,
 * both elevations and the shared SurfaceContents.body content.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SurfaceContentLambda2(
    val seriesFactory: SeriesFactory,
    val surfaceColor: SurfaceColor,
    val tonalElevation: Float,
    val shadowElevation: Float,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Skips only when the low two bits of the change flags equal 2 and the composer is
        // skipping; otherwise the surface is emitted again.
        if (((second as Number).toInt() and 0x3) == 0x2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val color = surfaceColor.color
            val contentColor = ContentColors.contentColorFor(color, composer)
            val content = SurfaceContents.body
            Surfaces.surface(
                null, seriesFactory, color, contentColor, tonalElevation, this.shadowElevation, content, composer,
                12582912, 65,
            )
        }
        return Unit
    }
}

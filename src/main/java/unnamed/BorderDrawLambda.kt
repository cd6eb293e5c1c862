/*
 * A draw callback that does nothing without an owner; with one, it dismisses the receiver and then
 * draws the border at the given width.
 */
package unnamed

internal class BorderDrawLambda(private val owner: LayoutCoordinates2?, private val border: Border, private val width: Long) : (Dismissible) -> Unit {
    override fun invoke(p1: Dismissible) {
        if (owner != null) {
            p1.dismiss<Unit>()
            drawImageDefaults(p1, border, width, 0.0f, null, 60)
        }
    }
}

/*
 * Reports the owner view's layout direction and root measure-pass width.
 */
package unnamed

internal class ViewLayoutInfo(private val view: OwnerView) : NJ1.a() {
    override fun b(): fY0 = view.layoutDirection

    override fun c(): Int = view.root.layoutState.measurePass.width
}

/*
 * Wraps a ChildCallbacks delegate and forwards reset and visibility unchanged. Draw is also
 * forwarded, but scale and transform always become null. The two flags additionally null out the
 * drawable and the render flags.
 */
package unnamed

internal class ForwardingCallbackWrapper(
    private val delegate: ChildCallbacks,
    private val suppressStart: Boolean,
    private val suppressEnd: Boolean
) : ChildCallbacks {

    override fun reset() {
        delegate.reset()  // ← Just forward the call
    }

    override fun draw(
        alignment: FloatRect?,
        scale: ImageOutputTransform?,
        drawable: DrawableSource?,
        transform: DrawTransform?,
        renderFlags: RenderOptions?
    ) = delegate.draw(
        alignment,
        null,
        if (suppressStart) null else drawable,
        null,
        if (suppressEnd) null else renderFlags
    )

    override fun visibility() = delegate.visibility()  // ← Just forward the call
}

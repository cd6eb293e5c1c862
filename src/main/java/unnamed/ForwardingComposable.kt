/*
 * Wraps a captured content render call as a (Composer, Int) function, so it can be run again with
 * the same arguments and a new composer.
 */
package unnamed

import androidx.compose.ui.Modifier

// Calls the content again with the same arguments when it is recomposed.
private class ForwardingComposable(
    private val content: ContentComposable,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val behavior: ContentBehavior,
    private val modifier: Modifier.Companion,
    private val textStyle: ContentTextStyle,
    private val shape: ContentShape,
    private val width: Float,
    private val height: Float,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored. The captured changed flags, with bit 0x0001 set, go through
     * SingletonPolicy.interleaveBits before reaching render.
     */
    override fun invoke(p1: Composer, p2: Int): Unit =
        content.render(
            enabled,
            visible,
            behavior,
            modifier,
            textStyle,
            shape,
            width,
            height,
            p1,
            SingletonPolicy.interleaveBits(changed or 0x0001),
            defaults,
        )
}

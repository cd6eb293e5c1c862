/*
 * Composable content lambda that wraps the given modifier with a border of width 1 in shape
 * U02.a(16) and passes text, onTextChanged and that modifier on to yr.b.
 */
package unnamed

import androidx.compose.ui.Modifier

class BorderedTextFieldContent(
    @JvmField val modifier: Modifier,
    @JvmField val text: String,
    @JvmField val onTextChanged: Function1<String, zx2>
) : Function2<Any?, Any?, Any?> {

    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // This is the usual Compose skip check: when the low two bits of the flags are 2 and
        // composer.v() is true, nothing is emitted.
        if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val borderWidth = 1f
            val colorScheme = composer.z(PN.a_4) as ON
            val borderColor = Tg.s
            val shape = U02.a(16)
            val brush = Xf2(borderColor)
            val borderedModifier = Iw.a(modifier, borderWidth, brush, shape)
            val keyboardOptions = ZW0(1, 0, 7, 118)
            val text = this.text
            // The decoration box is registered as a composable lambda under a fixed key and
            // captures the current text.
            val decorationBox = ComposableLambdas.c(740848753, InputDecoration(text), composer)
            yr.b(text, onTextChanged, borderedModifier, false, null, keyboardOptions, null, false, 0, 0, null, null, null, null, decorationBox, composer, 1572864, 196608, 32696)
        }
        return zx2.a
    }
}

/*
 * Holds one prebuilt ComposableBlock. Its content emits a placeholder through
 * PlaceholderComposables unless the composer lets it skip.
 */
package unnamed

import androidx.compose.ui.Modifier

object ComposablesHolder {

    @JvmField
    val spacerBox: ComposableBlock = ComposableBlock(-1911840708, false, SpacerBoxContent)

    object SpacerBoxContent : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as Composer
            // Skip when the composer reports that nothing changed.
            if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The modifier is built from the arguments 1.0f, 16 and 2. The zero colour, size
                // and shape arguments, along with the trailing 6 and 30, are passed on unchanged.
                PlaceholderComposables.placeholder(
                        androidx.compose.foundation.layout.h.u(
                                androidx.compose.foundation.layout.f.f(
                                        androidx.compose.foundation.layout.h.d(Modifier.a.a, 1.0f),
                                        16,
                                ),
                                2,
                        ),
                        0L,
                        0.0f,
                        0L,
                        0,
                        composer,
                        6,
                        30,
                )
            }
            return Unit
        }
    }
}

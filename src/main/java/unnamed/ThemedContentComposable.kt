package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ThemedContentComposable(
    val content: ComposableLambda,
    val state: l21,
    val textStyle: Nr2,
    val index: Int,
    val count: Int,
    val pagerState: zq2,
    val textOptions: Mq2,
    val layoutConfig: KC2,
    val modifier: Modifier,
    val contentModifier: Modifier,
    val leadingModifier: Modifier,
    val trailingModifier: Modifier,
    val colors: qy,
    val textConfig: Cq2,
    val enabled: Boolean,
    onDismiss: Function1<*, *>,
    val contentPadding: ky1,
    val density: b90,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Stored as Lambda and cast back to Function1 when passed on, so the argument must be an Lambda or
     * construction throws.
     */
    val onDismiss: Lambda<*> = onDismiss as Lambda<*>

    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The body is skipped when the low two flag bits equal 2 and composer.v() holds.
        if ((o1 as Number).toInt() and 3 == 2 && composer.v()) {
            composer.A()
        } else {
            val body = ComposableLambdas.c(
                2032502107,
                ThemedBody(
                    state, textStyle, index, count, pagerState, textOptions, layoutConfig, modifier,
                    contentModifier, leadingModifier, trailingModifier, colors, textConfig, enabled,
                    onDismiss as Function1<*, *>, contentPadding, density
                ),
                composer
            )
            // content receives the ThemedBody wrapped by ComposableLambdas.c, with 6 as its flag value.
            content.d(body, composer, 6)
        }
        return zx2.a
    }
}

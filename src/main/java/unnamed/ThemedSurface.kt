/*
 * A composable content lambda that wraps the given content in a text style derived from the
 * current typography's base style, with the weight replaced by TextTokens.weight. When the low two
 * bits of the second argument equal 2 and the composer allows skipping, the whole group is skipped
 * instead.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThemedSurface(@JvmField val content: Func3<RowContentScope, Composer, Int, Unit>) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        if (((o1 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The content is wrapped in a remembered composable lambda under a fixed key, so the
            // same wrapper is reused across recompositions.
            TextStyles.provide(
                TypeStyle.copyWith(
                    (composer.consume(TypographyLocals.localTypeScale) as TypeScale).baseStyle,
                    0L,
                    TextTokens.weight,
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    0,
                    16777213
                ),
                ComposableLambdas.remember(915155142, ThemedSurfaceContent(content), composer),
                composer,
                48
            )
        }
        return Unit
    }
}

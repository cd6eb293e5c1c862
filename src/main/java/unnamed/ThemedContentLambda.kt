/*
 * Composable lambda that gives its content a theme color. Unless the call can be skipped, it
 * chooses colors.darkColor when dark is true and colors.lightColor otherwise, provides that color
 * through ContentLocals.sharedState, and runs the wrapped content inside that provider.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThemedContentLambda(
    val colors: ThemeColors,
    val dark: Boolean,
    val content: ComposableLambda,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skip when nothing changed and the composer allows skipping
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1264683960)
            composer.endReplaceGroup()
            val provide = if (dark) {
                colors.darkColor
            } else {
                colors.lightColor
            }
            CompositionLocalProvider(
                ContentLocals.sharedState provides Color(provide),
                ComposableLambdas.create(-1728894036, ContentWrapperLambda(content), composer),
                composer,
                56,
            )
        }
    }
}

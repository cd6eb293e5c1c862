/*
 * Composable body that provides its color as LocalContentColor to the wrapped content, skipping to
 * the group end when the low changed bits equal 2 and the composer is skipping.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LabeledIconContent(
    private val color: Color,
    private val content: ComposableContent,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Provide the content color to the wrapped content
            CompositionLocalProvider(
                LocalContentColor.provides(color),
                rememberComposableLambda(1867794295, LabeledIconContentBody(content), composer),
                composer,
                56
            )
        }
    }
}

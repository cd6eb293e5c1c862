/*
 * Composable content block that wraps the given content in composition locals for the Compose view
 * and UrlLauncher, unless Compose can skip it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ComposeContentLambda3(
    private val androidComposeView: androidx.compose.ui.platform.a,
    private val viewModel: UrlLauncher,
    private val content: ComposableContent
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Low two bits equal to 2 mean the caller reports no change; only then, and only while the
        // composer is skipping, the group is reused.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CompositionLocals.ProvideCompositionLocals(
                androidComposeView,
                viewModel,
                content,
                composer,
                0
            )
        }
        return Unit
    }
}

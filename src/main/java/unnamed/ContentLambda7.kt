/*
 * Composable content that skips when the composer allows it and otherwise shows the weight log
 * screen, wrapping content in a remembered lambda.
 */
package unnamed

import androidx.compose.runtime.Composer

class ContentLambda7(val content: ComposeGraphItem) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            WeightLogScreenKt.WeightLogScreenUi(
                ComposableLambdas.rememberLambda(1188066065, UPressableStateFlow(content), composer),
                composer,
                6
            )
        }
    }
}

/*
 * A composable lambda whose role is picked by kind. Kind 0 draws payload as text in the large
 * style with the theme's font size. Any other kind draws a ProgressButton that uses payload as its
 * click callback and the shared back-button content.
 */
package unnamed

import androidx.compose.runtime.Composer

class KindedLambda(private val kind: Int, private val payload: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // payload must be a String for kind 0, or the cast throws.
                    TextStyle2(text = this.payload as String, style = AppUtils.getStyleLarge(ThemeLocals.readStyles(composer), composer), fontSize = (composer.consume(ThemeCompositionLocals.localResources) as ThemeResources).fontSize, composer = composer)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // payload must be a () -> Unit for every kind except 0.
                    ProgressButton(onClick = this.payload as () -> Unit, content = SharedComposables.backButtonComposable, composer = composer)
                }
            }
        }
    }
}

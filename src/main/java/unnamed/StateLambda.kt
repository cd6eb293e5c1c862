/*
 * Renders whichever composable the StateFlow currently holds.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlinx.coroutines.flow.StateFlow

internal class StateLambda(private val content: StateFlow<(Composer, Int) -> Unit>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Low flag bits equal to 2 mean no inputs changed, so it skips when the composer allows.
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.value(composer, 0)
        }
    }
}

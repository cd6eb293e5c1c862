/*
 * Holds a callback, a window policy, an animatable and screen state, and renders DialogHost with
 * them when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class AnimatedContentLambda(
    private val callback: () -> Unit,
    private val config: SecureWindowPolicy,
    private val animatable: Pc<Float, qe>,
    private val state: ScreenState,
    private val flags: Int,
) {
    @Composable
    fun invoke() {
        DialogHost(callback, config, animatable, state)
    }
}

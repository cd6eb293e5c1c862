/*
 * Feeds interactions into a RippleInstance. When invoked in a coroutine, it collects the
 * interaction source and handles each interaction in turn: a press adds a ripple, a release or
 * cancel removes the ripple of its original press, and any other interaction goes to the
 * instance's target along with the same scope.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RippleInstanceCollector(
    private val interactionSource: InteractionSource,
    private val rippleInstance: RippleInstance,
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect returns only when the interactions flow completes, so the calling coroutine stays
     * busy until then or until it is cancelled.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        interactionSource.interactions.collect(
            RippleEmitter(rippleInstance, scope),
        )
    }

    private class RippleEmitter(
        private val rippleInstance: RippleInstance,
        private val scope: CoroutineScope,
    ) : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            when (value) {
                is PressInteraction.Press -> rippleInstance.addRipple(value)
                is PressInteraction.Release -> rippleInstance.removeRipple(value.press)
                is PressInteraction.Cancel -> rippleInstance.removeRipple(value.press)
                else -> rippleInstance.target.handle(value, scope)
            }
        }
    }
}

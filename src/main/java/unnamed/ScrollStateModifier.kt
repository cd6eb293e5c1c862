/*
 * Builds a composed Modifier for a reorderable item: it remembers two mutable states, a coroutine
 * scope and a BoundsRecorder across recompositions, wraps the incoming modifier with that
 * recorder, then adds a drag modifier. The drag callbacks share the remembered states and scope
 * with the recorder, so bounds recorded during layout are seen when a move is handled. Every
 * startReplaceableGroup must match an endReplaceableGroup in the same order, or the composer's
 * slot table gets out of step.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ScrollStateModifier(
    val state: ReorderableDragModifier,
    val onScrolled: (hy1) -> Unit,
    val onCompleted: () -> Unit,
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        value: Int,
    ): Modifier {
        // The outer group stays open until just before the return, so an early return here would
        // leave it unbalanced.
        composer.startReplaceableGroup(-1794533607)
        composer.startReplaceableGroup(1491113750)
        var startValue = composer.rememberedValue()
        // Composer.Empty means this slot holds nothing yet, so the state is created once and the
        // same instance is reused on later recompositions.
        if (startValue === Composer.Empty) {
            startValue = ComposeHelpers.createMutableState(
                hy1(0L),
                SingletonPolicy.structuralPolicy
            )
            composer.updateRememberedValue(startValue)
        }
        val start = startValue as MutableValueState
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1491113817)
        var endValue = composer.rememberedValue()
        if (endValue === Composer.Empty) {
            endValue = ComposeHelpers.createMutableState(
                IntSizeValue(0L),
                SingletonPolicy.structuralPolicy
            )
            composer.updateRememberedValue(endValue)
        }
        val end = endValue as MutableValueState
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        var scopeValue = composer.rememberedValue()
        if (scopeValue === Composer.Empty) {
            // The scope is remembered inside ScopeHolder and unwrapped below, so the same scope
            // outlives recompositions.
            val holder = ScopeHolder(CompositionScopes.createScope(composer))
            composer.updateRememberedValue(holder)
            scopeValue = holder
        }
        composer.endReplaceableGroup()
        val scope = (scopeValue as ScopeHolder).scope
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1491113944)
        var recorderValue = composer.rememberedValue()
        if (recorderValue === Composer.Empty) {
            // The recorder gets the same two states that DragMoveCallback receives, tying recorded
            // values to move handling.
            recorderValue = BoundsRecorder(start, end)
            composer.updateRememberedValue(recorderValue)
        }
        @Suppress("UNCHECKED_CAST")
        val recorder = recorderValue as (Any?) -> Unit
        composer.endReplaceableGroup()
        val tracked = androidx.compose.ui.layout.c.a(modifier, recorder)
        val dragState = state.dragState
        val key = state.key
        // True when the derived key check holds or no drag is active; e.g. a drag active and the
        // check false gives false.
        val enabled = ComposeHelpers.createDerivedState(KeyActiveCheck(key, dragState)).value as Boolean ||
            !(state.dragState.active.value as Boolean)
        val moveCallback = DragMoveCallback(scope, onScrolled, state, start, end)
        val finishCallback = DragFinishCallback(state, onCompleted)
        val stateCallback = DragStateCallback(state)
        val a3 = androidx.compose.ui.c.a(
            tracked,
            DragModifierFactory(dragState, enabled, finishCallback, stateCallback, moveCallback)
        )
        composer.endReplaceableGroup()
        return a3
    }

}

/*
 * Renders one animated content entry for a visibility transition. It reads the scope, composer and
 * change flags, and skips the body when the scope is unchanged and skipping is allowed. Otherwise
 * it remembers a TransitionEffect built from the state, key and holder, and registers it with the
 * scope. It then stores the scope's size state in the holder's size map under the key. Last, it
 * hands a remembered VisibilityContentScope and the key to the content host.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class AnimatedVisibilityContent4(
    @JvmField val visibilityState: AnimationTransition<Any?>,
    @JvmField val key: Any?,
    @JvmField val transitionState: AnimatedTransitionHolder<Any?>,
    @JvmField val contentHost: ComposableContent,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedScope?
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When bits 6 of changed are clear, the caller gave no verdict on the scope, so the
        // composer is asked: 4 means changed and 2 means unchanged. Bit 8 chooses an identity
        // comparison.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        // Skips the content when the scope is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val visibilityState = this.visibilityState
            val stateChanged = composer.changed(visibilityState)
            val key = this.key
            val keyChanged = stateChanged or composer.changedInstance(key)
            val transitionState = this.transitionState
            val anyChanged = keyChanged or composer.changedInstance(transitionState)
            var effect = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty is returned on first composition, so the effect is built then and
            // again whenever the state, key or holder differs.
            if (anyChanged || effect === empty) {
                effect = TransitionEffect(visibilityState, key, transitionState)
                composer.updateRememberedValue(effect)
            }
            ComposeRememberUtils.rememberCallback(
                scope,
                effect as (Any?) -> Any?,
                composer
            )
            val sizeMap = transitionState.sizeMap
            // The cast fails unless the scope is an AnimatedScopeImpl, and a null scope fails too.
            sizeMap.set(key, (scope as AnimatedScopeImpl).sizeState)
            var contentScope = composer.rememberedValue()
            // Built only when nothing is remembered in this slot, so later calls keep the first
            // scope wrapper.
            if (contentScope === empty) {
                contentScope = VisibilityContentScope(scope)
                composer.updateRememberedValue(contentScope)
            }
            val visibilityContentScope = contentScope as VisibilityContentScope
            // The flags value 0 makes the host compare its inputs itself.
            contentHost.invoke(visibilityContentScope, key, composer, 0)
        }
        return Unit
    }
}

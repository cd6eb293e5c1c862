/*
 * Packs three zero-argument callbacks into one class, picked by kind, with source and target cast
 * to whatever that branch expects. Kind 0 launches a TooltipPopupEffect in the target scope when
 * the LoadingController is loading. Kind 1 builds an mZ0 from the current LazyItemsBuilder and
 * layout scope. Any other kind launches a PagerForwardPagingAction when the ProgressState2 can
 * proceed, and reports whether it did.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class Task(
    val source: Any,
    val kind: Int,
    val target: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun b(): Any? {
        // If kind does not match the runtime types of source and target, the cast in that branch
        // throws ClassCastException.
        when (this.kind) {
            0 -> {
                val controller = this.source as LoadingController
                if (controller.isLoading()) {
                    val effect = TooltipPopupEffect(controller, null)
                    CoroutineRunner.launchWithDefaults(
                        this.target as CoroutineScope,
                        null,
                        null,
                        effect,
                        3
                    )
                }

                return zx2.a
            }

            1 -> {
                val items = (this.source as r90<*>).getValue() as LazyItemsBuilder
                val scope = this.target as LayoutScope2
                // Both the items and rangeState are read when the callback runs, so each call uses
                // their current values.
                return mZ0(
                    scope,
                    items,
                    Placement(
                        scope.position.rangeState.getValue() as rT0,
                        items
                    )
                )
            }

            else -> {
                val scope = this.target as CoroutineScope
                val state = this.source as ProgressState2
                return if (state.canProceed()) {
                    val action = PagerForwardPagingAction(state, null)
                    CoroutineRunner.launchWithDefaults(
                        scope,
                        null,
                        null,
                        action,
                        3
                    )
                    // true only means the paging coroutine was launched, not that it has finished.
                    true
                } else {
                    false
                }
            }
        }
    }
}

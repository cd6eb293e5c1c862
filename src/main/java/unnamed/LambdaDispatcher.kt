/*
 * A single Function1 whose action is picked by kind: 0 writes the argument into the target's
 * clipboard state, 1 cancels the target, 2 sets a ratio on the given scope, and any other value
 * routes a back event to the last enabled callback of the target.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LambdaDispatcher(val kind: Int, val target: Any?) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val coordinates = p1 as eY0
                target as l21
                val newState = target.getClipboardState()
                // With no clipboard state the argument is dropped.
                if (newState != null) {
                    newState.selectionEnd = coordinates
                }
            }
            1 -> {
                (target as QA).cancel()
            }
            2 -> {
                val scope = p1 as DG0
                val value = ((target as AnimatableValue).getCurrentValue() as Number).toFloat()
                val numerator = dq1.d(scope, value)
                val denominator = dq1.e(scope, value)
                // A zero denominator falls back to 1f instead of dividing; e.g. numerator 3,
                // denominator 0 sets 1.
                scope.P(if (denominator == 0f) 1f else numerator / denominator)
                scope.Z0(dq1.c_3)
            }
            else -> {
                val backEvent = p1 as Ip
                val dispatcher = target as Cy1

                // Last enabled callback, searching from the end.
                val onBackPressed = dispatcher.b_3.listIterator(dispatcher.b_3.d()).let { iterator ->
                    while (iterator.hasPrevious()) {
                        val previous = iterator.previous()
                        if (previous.a) {
                            return@let previous
                        }
                    }
                    return@let null
                }

                if (dispatcher.c != null) {
                    dispatcher.c()
                }
                // The found callback, or null when none is enabled, replaces the stored one before
                // it receives the event.
                dispatcher.c = onBackPressed
                onBackPressed?.d(backEvent)
            }
        }
    }
}

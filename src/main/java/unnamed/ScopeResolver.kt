/*
 * Abstract base whose subclasses test an AbstractSharedFlowSlots state and return its Unit
 * continuations.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class ScopeResolver<F> {
    abstract fun matches(controlCenterState: AbstractSharedFlowSlots): Boolean

    abstract fun getContinuations(controlCenterState: AbstractSharedFlowSlots): Array<Continuation<Unit>>
}

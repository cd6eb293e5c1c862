/*
 * Keeps the resume state for the provider's awaitFeatureToggles suspend call: owner is the
 * provider, result holds the raw outcome handed back, and label holds the step. On resume it
 * stores the result, flags label and calls awaitFeatureToggles again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.feature_toggles.RemoteFeatureTogglesProvider",
    f = "RemoteFeatureTogglesProvider.kt",
    l = [35],
    m = "awaitFeatureToggles"
)
class AwaitFeatureTogglesContinuation(val owner: RemoteFeatureTogglesProvider, completion: BaseContinuation?) : BaseContinuation(completion) {
    var provider: RemoteFeatureTogglesProvider? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.raw
        // Sets only the sign bit and keeps the step bits; for example label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.awaitFeatureToggles(this)
    }
}

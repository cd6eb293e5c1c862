/*
 * Resumption object for GetWeightStreakUseCase.getWeightStreak. u saves the resumed result, sets
 * the top bit of label and re-enters getWeightStreak with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.ui.weightUi.success.GetWeightStreakUseCase", f = "GetWeightStreakUseCase.kt", l = [41], m = "getWeightStreak")
class GetWeightStreakContinuation(
    @JvmField val useCase: GetWeightStreakUseCase,
    continuation: iV?
) : iV(continuation) {
    @JvmField
    var capturedUseCase: GetWeightStreakUseCase? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun u(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.getWeightStreak(this)
    }
}

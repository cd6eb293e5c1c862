/*
 * Keeps the state of a suspended ActivityLogMapper.map call: the spilled fields hold the mapper
 * and entry across the suspension, and invokeSuspend stores the raw result, sets the sign bit of
 * label and calls map again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.home.mapper.ActivityLogMapper", f = "ActivityLogMapper.kt", l = [20], m = "map")
class ActivityLogMapContinuation(
    val mapper: ActivityLogMapper,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {
    var spilledMapper: ActivityLogMapper? = null
    var spilledEntry: ActivityLogEntry? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return mapper.map(null, this)
    }
}

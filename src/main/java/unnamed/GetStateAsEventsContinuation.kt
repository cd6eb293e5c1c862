/*
 * Suspension frame for ScrollingBuffer.snapshot: controller and events keep that function's locals
 * across a suspension. invokeSuspend stores the resumed result, sets the sign bit of labelState
 * and passes this frame back to snapshot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(f = "CachedPageEventFlow.kt", l = [287], m = "getStateAsEvents", c = "androidx.paging.FlattenedPageController")
internal class GetStateAsEventsContinuation(private val outer: ScrollingBuffer<Any>, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var labelState = 0
    var controller: ScrollingBuffer<Any>? = null
    var events: SyncMutex? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return outer.snapshot(this)
    }
}

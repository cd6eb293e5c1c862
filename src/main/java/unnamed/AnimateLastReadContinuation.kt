/*
 * Holds the suspended state of DiscoverViewModel.animateLastReadCompletedChapter between
 * resumptions. The fields keep its locals and the last resume value, and each resumption re-enters
 * that method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class AnimateLastReadContinuation(
    val viewModel: DiscoverViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var self: DiscoverViewModel? = null
    var target: ChapterProgress? = null
    var cursor: List<*>? = null
    var remaining: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // sign bit marks the continuation as resumed for the callee's state machine
        label = label or Int.MIN_VALUE
        // The method's result, which may be the suspension marker, is returned to whoever resumed
        // this continuation.
        return viewModel.animateLastReadCompletedChapter(null, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class CreateGraphItemsContinuation(
    @JvmField val useCase: GetProgressGraphsDataUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var savedUseCase: GetProgressGraphsDataUseCase? = null
    @JvmField var firstItems: ArrayList<Any?>? = null
    @JvmField var secondItems: ArrayList<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    /**
     * Setting the sign bit of label marks a resumption, so createGraphItemsList carries on with
     * this frame.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return GetProgressGraphsDataUseCase.createGraphItemsList(useCase, this)
    }

}

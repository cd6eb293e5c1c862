/*
 * Holds suspension state for GetProgressGraphsDataUseCase.createGraphItemsList. On resume it
 * stores the raw result, sets the top bit of label and calls that method again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class CreateGraphItemsContinuation(
    @JvmField val useCase: GetProgressGraphsDataUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * These fields keep the use case and two item lists alive across suspension points.
     */
    @JvmField var savedUseCase: GetProgressGraphsDataUseCase? = null
    @JvmField var firstItems: ArrayList<Any?>? = null
    @JvmField var secondItems: ArrayList<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return GetProgressGraphsDataUseCase.createGraphItemsList(useCase, this)
    }

}

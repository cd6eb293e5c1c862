@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
internal class AddMeasurementTransformContinuation(
    private val mapper: AddMeasurementResponseTransformerImplementation,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    // Stores the result of the suspension point
    var result: Any? = null
    // Stores the current state of the state machine
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Save the result of the previous execution
        this.result = result.raw
        // Set the sign bit of label so the next execution
        // can detect that this is a re-entry of the function.
        this.label = label or Int.MIN_VALUE
        // Re-enters transform with this continuation; the first argument is null on every
        // resumption.
        return mapper.transform(null, this)
    }
}

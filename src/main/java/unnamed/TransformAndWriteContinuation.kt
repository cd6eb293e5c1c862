/*
 * Continuation state for a suspending transformAndWrite call: it keeps the step label and saved
 * locals. On resume it stores the raw result, sets the label's top bit and re-enters
 * transformAndWrite with itself.
 */
package unnamed

class TransformAndWriteContinuation(
    val store: SingleProcessDataStore<Any?>,
    completion: BaseContinuation?,
) : BaseContinuation(completion) {
    var label = 0
    var owner: SingleProcessDataStore<*>? = null
    var transform: Any? = null
    var state: Any? = null
    var value: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result.raw
        this.label = label or Int.MIN_VALUE
        return store.transformAndWrite(null, null, this)
    }
}

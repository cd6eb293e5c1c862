/*
 * Holds the paused state of Holder.onFinish across suspension points and re-enters it on resume.
 */
package unnamed

class OnFinishContinuation(
    val owner: Holder,
    completion: BaseContinuation?,
) : BaseContinuation(completion) {

    var holderLock: Holder? = null

    var scope: RunnerJob? = null

    var lock: SyncMutex? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = run {
        this.result = result.raw
        // Sets the top bit of label and keeps the lower bits, which hold the step number.
        this.label = this.label or Int.MIN_VALUE
        owner.onFinish(null, this)
    }
}

/*
 * On resume, it records the result, sets the top bit of label and calls
 * LogBloodSugarFragment.observeEvent again with a null first argument.
 */
package unnamed

// Continuation of LogBloodSugarFragment.observeEvent
class ObserveEventContinuation5(private val owner: LogBloodSugarFragment, completion: iV?) : iV(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        label = label or 0x80000000.toInt()
        return owner.observeEvent(null, this)
    }
}

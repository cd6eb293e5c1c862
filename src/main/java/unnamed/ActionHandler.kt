/*
 * Contract for an action with three argument-free calls: start, finish and cancel.
 */
package unnamed

interface ActionHandler {
    fun start()
    fun finish()
    fun cancel()
}

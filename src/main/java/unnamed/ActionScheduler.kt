/*
 * Contract for scheduling an action together with composable content, optionally at an index.
 */
package unnamed

interface ActionScheduler {
    fun schedule(action: (Any?) -> Unit, content: ComposableLambda)
    fun scheduleAt(index: Int, action: (Any?) -> Unit, content: ComposableLambda)
}

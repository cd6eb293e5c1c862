/*
 * Callback interface whose single method receives a TaskEvent.
 */
package unnamed

interface OnEventListener {
    fun onEvent(task: TaskEvent)
}

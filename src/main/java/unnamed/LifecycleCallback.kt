/*
 * Declares start, stop and finish callbacks, none with a default body.
 */
package unnamed

interface LifecycleCallback {
    fun onStart()

    fun onStop()

    fun onFinish()
}

/*
 * Starts the behavior's fling with zero velocity and null arguments.
 */
package unnamed

class SnapFlingContinuation(private val behavior: SnapFlingBehavior) {
    suspend fun performFling() {
        behavior.performFling(null, 0f, null)
    }
}

/*
 * Zero-argument function that flushes target as a GoalFormViewModel; a target of any other type
 * throws ClassCastException.
 */
package unnamed

internal class DelegatingFlushAction(
    val target: Any
) : () -> Unit {

    override fun invoke() {
        (target as GoalFormViewModel).flush()
    }
}

/*
 * Runs the wrapped action on invoke only if it was constructed with enabled set to true.
 */
package unnamed

class ConditionalAction(
    private val delegate: () -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) delegate()
    }
}

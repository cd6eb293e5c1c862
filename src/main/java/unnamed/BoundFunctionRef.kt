/*
 * Single callable that uses kind to pick one of two receiver-specific actions, using the receiver
 * passed to the FunctionAdapter constructor.
 */
package unnamed

class BoundFunctionRef(
    arity: Int, receiver: Any?,
    owner: Class<*>?, name: String?, signature: String?,
    flags: Int, val kind: Int
) : FunctionAdapter(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        // Kind 0 handles text for a LoggingSource, and every other kind value falls to the list
        // branch. An argument or receiver of the wrong type fails with ClassCastException.
        when (kind) {
            0 -> {
                val logMessage = p1 as String
                (receiver as LoggingSource).let {
                    it.enteredCode = logMessage
                    it.updateState(InitialState, null)
                }
                return Unit
            }
            else -> {
                val endGoals = p1 as List<Any?>
                (receiver as HeadingParser).let {
                    it.filterState.setValue(ToStringHelper(endGoals))
                    it.selectionFlow.emit(endGoals)
                }
                return Unit
            }
        }
    }
}

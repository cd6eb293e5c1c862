/*
 * A single function object whose behaviour is chosen by kind. Kind 0 reports a positioned node's
 * parent to a PositionListener. Kind 1, which the one-argument constructor selects, converts a
 * nanosecond time to milliseconds for a callback. Every other kind sets a semantics label.
 */
package unnamed

class ComposeUiDispatchLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    constructor(callback: (Any?) -> Any?) : this(1, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // The !! throws a NullPointerException when the node has no parent.
                val parent = (obj as PositionedNode).parent!!
                (target as PositionListener).onParentPositioned(parent)
                Unit
            }
            1 -> {
                // nanoseconds to milliseconds
                val millis = (obj as Number).toLong() / 1000000L
                (target as (Any?) -> Any?).invoke(millis)
            }
            else -> {
                SemanticsActions.setLabel(obj as SemanticsTarget, target as String)
                Unit
            }
        }
    }
}

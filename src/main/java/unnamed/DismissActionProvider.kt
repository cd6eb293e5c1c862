/*
 * Always supplies BooleanActionLambda.DISMISS; any two instances compare equal and hash like
 * DISMISS itself.
 */
package unnamed

private class DismissActionProvider : Provider5 {
    override fun provide(): Any = BooleanActionLambda.DISMISS

    override fun equals(other: Any?): Boolean = other is DismissActionProvider &&
            other is Provider5 &&
            BooleanActionLambda.DISMISS == other.provide()

    override fun hashCode(): Int = BooleanActionLambda.DISMISS.hashCode()
}

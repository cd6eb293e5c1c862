package unnamed

// Shared lambda body: kind 0 reads the current value of the source, any other kind clears the holder.
class ValueSetter(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // A target of the wrong type for its kind throws ClassCastException.
            0 -> return (target as ValueSource).currentValue()
            else -> {
                (target as ValueHolder).value = null
                // Clearing returns Unit, since invoke is declared to return a nullable Any.
                return Unit
            }
        }
    }
}

package unnamed

/**
 * Runs the action selected by [kind] on [target].
 */
class DeferredAction(
    val kind: Int,
    val target: Any,
) : () -> Any {
    /**
     * Kind 0 runs perform; other kinds check whether progress equals exactly 1.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as ActionHandler).perform()
            Unit
        }
        else -> ((target as ProgressSource).currentValue() as Number).toFloat() == 1.0f
    }
}

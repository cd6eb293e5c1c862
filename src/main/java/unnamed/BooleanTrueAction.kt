package unnamed

/**
 * Runs the delayed callback, then always returns true.
 */
class BooleanTrueAction(@JvmField val action: DelayedCallback) : ArityLambda<Boolean>(0), ZeroParamLambda<Boolean> {
    override fun invoke(): Boolean {
        action.run()
        return true
    }
}

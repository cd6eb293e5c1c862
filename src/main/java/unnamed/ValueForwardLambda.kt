/*
 * One callback class with two behaviors chosen by the constructor. Mode 0 passes a fixed string to
 * a string callback. Mode 1 drains a ButtonElevationAnimator's pendingValue into a float callback.
 * The invoke argument is ignored in both modes.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class ValueForwardLambda : (Any?) -> Unit {

    private val mode: Int
    private val delegate: (Any?) -> Unit
    private val value: Any

    constructor(delegate: (String) -> Unit, value: String) {
        mode = 0
        this.delegate = delegate as (Any?) -> Unit
        this.value = value
    }

    constructor(state: ButtonElevationAnimator, delegate: (Float) -> Unit) {
        mode = 1
        this.value = state
        this.delegate = delegate as (Any?) -> Unit
    }

    override operator fun invoke(input: Any?) {
        when (mode) {
            0 -> delegate(value as String)
            else -> {
                // Hand over the accumulated value and reset it
                val state = value as ButtonElevationAnimator
                // Zeroing before the call keeps any value added during the delegate call for the
                // next invocation; pending 3f is delivered as 3f and leaves 0f.
                val pending = state.pendingValue
                state.pendingValue = 0f
                delegate(pending)
            }
        }
    }
}

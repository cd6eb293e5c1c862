/*
 * A two-argument callable that acts on the GaugeState held in kind, and only when that gauge is
 * not expanded. If progress is above maxValue, it first runs the overflow action. It then launches
 * a reset of progress to 0. It returns the first argument as a float and clears the pending delta.
 * An expanded gauge returns 0 and changes nothing.
 */
package unnamed

import kotlinx.coroutines.launch

class ClampedFloatReset(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val newGauge = (p1 as Number).toFloat()
        val gauge = kind as GaugeState
        var result = 0.0f
        if (!gauge.isExpanded) {
            if (gauge.progress > gauge.maxValue.readFloat()) {
                val fn = gauge.overflowAction.value as () -> Unit
                fn.invoke()
            }
            // The reset runs in the gauge's scope, so progress may still be nonzero when this call
            // returns.
            gauge.scope.launch {
                gauge.setProgress(0f)
            }
            val pending = gauge.pendingDelta
            // The pending delta is read before it is cleared below. Pending 0 gives 0, pending 3
            // with -2 gives 0, and pending 3 with 5 gives 5.
            result = if (pending.readFloat().toDouble() == 0.0 || newGauge < 0.0f) 0.0f else newGauge
            pending.applyFloat(0.0f)
        }
        return result
    }
}

/*
 * Brings the gauge state in line with new targets. When the wanted expanded flag differs from the
 * current one, it flips the flag, zeroes the velocity and animates toward the min value or toward
 * 0. It then writes the max target. If the min target changed, it stores the new min and animates
 * to it while the gauge is expanded.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SwitchAnimationAction(
    val gaugeState: GaugeState,
    val shouldExpand: Boolean,
    val maxTarget: FloatHolder,
    val minTarget: FloatHolder,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val state = gaugeState
        val expanded = state.isExpanded()
        val scope = state.scope
        val minValue = state.minValue
        val expand = shouldExpand
        if (expanded != expand) {
            state.expanded.setValue(expand)
            state.velocity.applyFloat(0.0f)
            var targetValue = 0.0f
            if (expand) {
                // This reads minValue before it may be replaced below. If both the flag and the
                // min change, this task targets the old min and the second task targets the new
                // one.
                targetValue = minValue.readFloat()
            }
            CoroutineRunner.launchWithDefaults(scope, null, null, GaugeAnimationTask(state, targetValue, null), 3)
        }
        val maxTargetValue = maxTarget.value
        state.maxValue.applyFloat(maxTargetValue)
        val minTargetValue = minTarget.value
        if (minValue.readFloat() != minTargetValue) {
            minValue.applyFloat(minTargetValue)
            // Checked after any flip above, so a gauge that has just been expanded also animates
            // to the new min.
            if (state.isExpanded()) {
                CoroutineRunner.launchWithDefaults(scope, null, null, GaugeAnimationTask(state, minTargetValue, null), 3)
            }
        }
        return Unit
    }
}

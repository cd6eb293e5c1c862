package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// kind 0 passes a Boolean through, kind 1 applies an axis range, any other kind formats a progress item.
internal class ActionFunction(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The owner is ignored. This constructor always builds kind 2, the progress-formatting branch.
     */
    constructor(owner: ProgressOwner) : this(1, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Throws ClassCastException when the argument is not a Boolean.
        0 -> p1 as Boolean
        1 -> { Logger3.applyRange(p1 as SemanticsPropertyReceiver, AxisRange(RangeValueLambda.instance, RangeMaxLambda.instance)); Unit }
        else -> {
            // Example: label "Walk" and progress 3 give "'Walk' 3".
            val item = p1 as ProgressItem
            "'${item.getLabel()}' ${item.getProgress()}"
        }
    }

    companion object {
        @JvmField
        val BOOLEAN_IDENTITY = ActionFunction(1, 0)

        @JvmField
        val RANGE_SETTER = ActionFunction(1, 1)
    }
}

/*
 * Opcode-driven callable: 0 checks a measurement group for invalid runs, 1 fires a cancel
 * callback, and any other opcode builds a DeepLink from a string target.
 */
package unnamed

class PredicateCallable(val opcode: Int, val target: Any) : () -> Any {

    override fun invoke(): Any = when (opcode) {
        0 -> {
            val group: MeasurementNode = target as MeasurementGroup
            // True if the group itself or any direct child of type GROUP has an invalid run;
            // deeper levels are not checked here.
            MeasurementGroup.hasInvalidRun(group) ||
                    group.items.any { item ->
                        item.type == MeasurementType.GROUP && MeasurementGroup.hasInvalidRun(item)
                    }
        }
        1 -> {
            (target as CancelListener).onCancel()
            Unit
        }
        else -> DeepLink(target as String, null, null)
    }
}

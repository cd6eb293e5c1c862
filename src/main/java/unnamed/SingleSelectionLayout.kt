/*
 * Describes a selection over one selectable and says whether its start and end offsets are in
 * order. toString prints the handle flag, the cross state and the info on an indented line.
 */
package unnamed

class SingleSelectionLayout(
    val isStartHandle: Boolean,
    val startHandle: SelectionHandle,
    val crossInfo: SelectableInfo,
) {

    /**
     * The state is computed on every read. For example, start 2 and end 5 give NOT_CROSSED, start
     * 5 and end 2 give CROSSED, and equal offsets give COLLAPSED.
     */
    val crossState: CrossStatus
        get() {
            val start = crossInfo.start
            val end = crossInfo.end

            return if (start < end) {
                CrossStatus.NOT_CROSSED
            } else if (start > end) {
                CrossStatus.CROSSED
            } else {
                CrossStatus.COLLAPSED
            }
        }

    override fun toString(): String =
        buildString {
            append("SingleSelectionLayout(")
            append("isStartHandle=").append(isStartHandle).append(", ")
            append("crossed=").append(crossState).append(", ")
            append("info=\n")
            append("\t").append(crossInfo)
            append(")")
        }
}

/*
 * Orders elements in one of two ways chosen by mode. In mode 0 it sorts focus target nodes so that
 * active nodes come before inactive ones, and two active nodes in different layout nodes are
 * ordered by where their ancestor chains first differ. Any other mode sorts HabitGoal values with
 * a reversed composite comparator. The shared instance uses mode 0, and elements of the wrong type
 * make the casts throw.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

class FocusOrderComparator(val mode: Int) : Comparator<Any?> {
    companion object {
        @JvmField
        val instance = FocusOrderComparator(0)
    }

    override fun compare(o: Any?, o1: Any?): Int {
        when (mode) {
            0 -> {
                val node1 = o as FocusTargetNode
                val node2 = o1 as FocusTargetNode
                // Two active nodes are compared by position in the tree, an active node sorts
                // before an inactive one, and two inactive nodes are equal.
                return if (FocusStates.isActive(node1) && FocusStates.isActive(node2)) {
                    var focusModifier = ComposeNodes.layoutNodeOf(node1)
                    var focusModifier2 = ComposeNodes.layoutNodeOf(node2)
                    if (focusModifier != focusModifier2) {
                        // ancestor chains, ordered from the root down
                        val childList1 = mutableListOf<FocusModifier3>()
                        while (focusModifier != null) {
                            childList1.add(0, focusModifier)
                            focusModifier = focusModifier.parent()
                        }
                        val childList2 = mutableListOf<FocusModifier3>()
                        while (focusModifier2 != null) {
                            childList2.add(0, focusModifier2)
                            focusModifier2 = focusModifier2.parent()
                        }
                        // minSize is the last index that exists in both chains. For chains [R, A,
                        // X] and [R, B, Y] the mismatch is at index 1, so the result is A.order()
                        // compared with B.order().
                        val minSize = minOf(childList1.size - 1, childList2.size - 1)
                        (0..minSize).forEach { i ->
                            if (childList1[i] != childList2[i]) {
                                return childList1[i].order().compareTo(childList2[i].order())
                            }
                        }
                        // This is reached when one chain is a prefix of the other, meaning one
                        // layout node is an ancestor of the other.
                        error("Could not find a common ancestor between the two FocusModifiers.")
                    } else 0
                } else if (FocusStates.isActive(node1)) {
                    -1
                } else {
                    if (FocusStates.isActive(node2)) 1
                    else 0
                }
            }

            else -> {
                val goal1 = o as HabitGoal
                val goal2 = o1 as HabitGoal
                // The composite ordering is reversed, so its result is negated.
                return DefaultFirstComparator(
                    SortedItemComparator(MeasurementComparator())
                ).reversed().compare(goal1, goal2)
            }
        }
    }

}

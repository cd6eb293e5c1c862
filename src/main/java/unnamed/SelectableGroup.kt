/*
 * A group that counts as expanded while it is present in the shared allGroups list. It also
 * carries optional start and end values and points.
 */
package unnamed

import java.util.ArrayList

class SelectableGroup(allGroups: ArrayList<SelectableGroup>, index: Int) : Expandable {

    val allGroups: ArrayList<SelectableGroup>
    val index: Int

    var startValue: Float? = null
    var endValue: Float? = null
    var startPoint: ScrollAxisRange? = null
    var endPoint: ScrollAxisRange? = null

    init {
        this.allGroups = allGroups
        this.index = index
    }

    /**
     * Expandable is an interface, so equals here is identity, and only this exact instance's
     * membership decides the result.
     */
    override val isExpanded: Boolean get() {
        return this.allGroups.contains(this)
    }

}

/*
 * Each function passes its arguments unchanged to the same-named ViewStructure method and returns
 * that method's result.
 */
package unnamed

import android.view.ViewStructure

object ViewStructureHelper {
    /**
     * addChildCount returns the index of the first newly added child. newChild then takes that
     * index, or a later one, to fill the slot.
     */
    fun addChildCount(raw: ViewStructure, num: Int): Int = (raw.addChildCount(num))

    fun newChild(raw: ViewStructure, num: Int): ViewStructure = (raw.newChild(num))

    fun setDimens(
        raw: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int,
    ): Unit = raw.setDimens(left, top, scrollX, scrollY, width, height)

    fun setId(
        raw: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?,
    ): Unit = raw.setId(id, packageName, typeName, entryName)
}

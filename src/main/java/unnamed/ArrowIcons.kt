/*
 * Supplies a filled drop-down arrow as an ImageVector with a 24 by 24 size and viewport, painted
 * with SolidColor(Color.b); the vector is built only while arrowDropDown is still null.
 */
package unnamed

import java.util.ArrayList

object ArrowIcons {

    // Built on first use and cached afterwards.
    @JvmField
    var arrowDropDown: ImageVector? = null

    @JvmStatic
    fun getArrowDropDown(): ImageVector {
        val cached = arrowDropDown
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            "Filled.ArrowDropDown",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96
        )
        val fillType = ImageVectorDefaults.defaultFillType
        val solidColor = SolidColor(Color.b)
        val nodes = ArrayList<Any?>(32)
        // The path runs from (7,10) to (12,15) and then to (17,10) before closing, which is a
        // triangle whose tip points down in y-down coordinates.
        nodes.add(PathNode.MoveTo(7.0f, 10.0f))
        nodes.add(PathNode.RelativeLineTo(5.0f, 5.0f))
        nodes.add(PathNode.RelativeLineTo(5.0f, -5.0f))
        nodes.add(PathNode.Close.c)
        ImageVector.Builder.a(builder, nodes, solidColor)
        val result = builder.b()
        arrowDropDown = result
        return result
    }
}

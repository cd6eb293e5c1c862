/*
 * Describes a vector image as plain values, plus a single-use builder that assembles one. A caller
 * creates an ImageVectorBuilder, adds paths with addPath into whichever group is open on top, then
 * calls build once. build folds any still-open groups into their parents and wraps the root's
 * fields in a VectorGroup. It then marks the builder consumed, so every later call fails its
 * check. Each image gets a process-wide sequence id under a lock on the companion, while equality
 * and hashing compare only the content fields, not that id.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

class ImageVector(
    val name: String,
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val rootGroup: VectorGroup,
    val tintColor: Color,
    val tintBlendMode: BlendMode,
    val autoMirror: Boolean
) {
    /**
     * Taken from a counter shared by all instances, and synchronizing on the companion stops two
     * threads from getting the same id. Because equals and hashCode leave it out, two equal images
     * still carry different ids.
     */
    val uniqueId: Int = synchronized(Companion) { instanceCount++ }

    companion object {
        private var instanceCount = 0
    }

    /**
     * Equal only when every content field matches, with rootGroup compared through its own equals
     * and uniqueId ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVector) return false
        if (name != other.name) return false
        if (defaultWidth != other.defaultWidth) return false
        if (defaultHeight != other.defaultHeight) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (rootGroup != other.rootGroup) return false
        if (tintColor != other.tintColor) return false
        if (tintBlendMode != other.tintBlendMode) return false
        if (autoMirror != other.autoMirror) return false
        return true
    }

    /**
     * Folds the same fields that equals checks with the usual multiply-by-31 step, so equal images
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultWidth.hashCode()
        result = 31 * result + defaultHeight.hashCode()
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + rootGroup.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + tintBlendMode.hashCode()
        result = 31 * result + autoMirror.hashCode()
        return result
    }

    class ImageVectorBuilder(
        val name: String = "",
        val defaultWidth: Dp,
        val defaultHeight: Dp,
        val viewportWidth: Float,
        val viewportHeight: Float,
        val tintColor: Color = Color.Unspecified,
        val tintBlendMode: BlendMode = BlendMode.SrcIn,
        val autoMirror: Boolean
    ) {
        /**
         * Set by build; once true, addPath, build and clearGroup all throw IllegalStateException
         * from their check.
         */
        private var consumed: Boolean = false

        // Stack of open groups; the root group always stays at the bottom
        val groups = ArrayList<GroupBuilder>()

        /**
         * Root group with an identity transform, whose fields and children become the image's
         * rootGroup in build.
         */
        val root = GroupBuilder()

        /**
         * Seeding the stack with the root keeps groups non-empty, so the top-of-stack lookup in
         * addPath always finds a target.
         */
        init {
            groups.add(root)
        }

        /**
         * Appends a path with the given fill, no stroke, the non-zero fill rule, full opacity and
         * an untrimmed range to the group on top of the stack. With only the root open, the path
         * lands directly in the root's children.
         */
        fun addPath(
            list: ArrayList<PathNode>,
            fill: Brush?
        ) {
            check(!consumed) {
                "ImageVector.Builder is single use, create a new instance " +
                    "to create a new ImageVector"
            }
            groups[groups.count() - 1].children.add(
                ChartStyle (
                    pathName = "",
                    pathData = list,
                    pathFillType = PathFillType.NonZero,
                    fill = fill,
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiterLimit = 1f,
                    trimPathStart = 0f,
                    trimPathEnd = 1f,
                    trimPathOffset = 0f
                )
            )
        }

        fun build(): ImageVector {
            check(!consumed) {
                "ImageVector.Builder is single use, create a new instance " +
                    "to create a new ImageVector"
            }
            // Pops and folds nested groups until only the root remains. For example, with stack
            // [root, A, B], B is first added to A, then A to root.
            while (groups.size > 1) {
                clearGroup()
            }
            return ImageVector(
                name,
                defaultWidth,
                defaultHeight,
                viewportWidth,
                viewportHeight,
                VectorGroup(
                    root.name,
                    root.rotation,
                    root.pivotX,
                    root.pivotY,
                    root.scaleX,
                    root.scaleY,
                    root.translationX,
                    root.translationY,
                    root.clipPathData,
                    root.children
                ),
                tintColor,
                tintBlendMode,
                autoMirror
            ).also {
                // Set only after the ImageVector constructor returns, so a throw during
                // construction leaves the builder unconsumed.
                consumed = true
            }
        }

        /**
         * Removes the top group and adds it, as a VectorGroup, to the children of the new top. It
         * needs at least two groups on the stack, which the loop in build guarantees by running
         * only while the size is above one.
         */
        private fun clearGroup(): ImageVectorBuilder = apply {
            check(!consumed) {
                "ImageVector.Builder is single use, create a new instance " +
                    "to create a new ImageVector"
            }
            val group = groups.removeAt(groups.count() - 1)
            groups[groups.count() - 1].children.add(
                VectorGroup(
                    group.name,
                    group.rotation,
                    group.pivotX,
                    group.pivotY,
                    group.scaleX,
                    group.scaleY,
                    group.translationX,
                    group.translationY,
                    group.clipPathData,
                    group.children
                )
            )
        }

        /**
         * Transform and clip settings for one group, defaulting to identity: no rotation, pivot or
         * translation, a scale of 1, and no clip path.
         */
        class GroupBuilder(
            val name: String = "",
            val rotation: Float = 0.0f,
            val pivotX: Float = 0.0f,
            val pivotY: Float = 0.0f,
            val scaleX: Float = 1.0f,
            val scaleY: Float = 1.0f,
            val translationX: Float = 0.0f,
            val translationY: Float = 0.0f,
            val clipPathData: List<PathNode> = emptyList()
        ) {
            /**
             * Typed Any because it holds both path entries and nested VectorGroup values.
             */
            val children: ArrayList<Any> = ArrayList()
        }
    }
}

/*
 * Keeps a group's transform, clip and children. It also tracks whether all solid fills and strokes
 * beneath it share one RGB colour. Drawing rebuilds the matrix and clip path only when their dirty
 * flags are set, then draws the children inside a saved canvas state. Children added through
 * insertChild get observer as their listener. A child's change therefore refreshes this group's
 * colour uniformity and is forwarded to the group's own listener.
 */
package unnamed

/**
 * A vector node that holds child groups and paths, drawn with this group's
 * transform and optional clip path.
 */
internal class VGroup : ObservableHolder() {

    /**
     * The clip path is built from clipPaths, created on first need and reused afterwards.
     */
    var paint: GraphicsPath? = null
    var transformMatrix: FloatArray? = null

    override var listener: ((ObservableHolder) -> Unit)? = null

    var name = ""

    var rotation = 0f
    var scaleX = 1f
    var scaleY = 1f
    var pivotX = 0f
    var pivotY = 0f
    var translationX = 0f
    var translationY = 0f
    /**
     * process rebuilds the matrix only while this is true, so changing the transform fields alone
     * does not change drawing.
     */
    var matrixDirty = true

    /**
     * This class only ever switches it off; once false, the group counts as multi-coloured for
     * good.
     */
    var uniform = true
    var color: Long = UNSPECIFIED_COLOR

    var clipPaths = listOf<PathNode>()
    var clipPathsDirty = true

    val children = mutableListOf<ObservableHolder>()

    val observer: (ObservableHolder) -> Unit = {

        updateUniformity(it)
        listener?.invoke(it)

    }


    override fun process(drawScope: DrawScope) {

        if (matrixDirty) {
            var matrix = transformMatrix

            if (matrix == null) {
                matrix = createIdentity()
                transformMatrix = matrix
            } else {
                reset(matrix)
            }

            // The steps run in this order: move to pivot plus translation, rotate, scale, then
            // move back by the pivot. Rotation and scale therefore act about the pivot.
            translate(matrix, translationX + pivotX, translationY + pivotY)

            rotate(matrix, rotation);

            scale(matrix, scaleX, scaleY);

            // Translate it back to its desired position.
            translate(matrix, -pivotX, -pivotY);

            matrixDirty = false
        }

        if (clipPathsDirty) {

            if (clipPaths.isNotEmpty()) {

                var paint = this.paint
                if (paint == null) {
                    paint = createPath()
                    this.paint = paint
                }

                applyNodes(clipPaths, paint)
            }
            // The flag is cleared even when clipPaths is empty. The check below then skips
            // clipping, so an older clip path is not applied.
            clipPathsDirty = false
        }

        // Draw the children with this group's transform and clip applied, then restore the canvas.
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()

        try {

            val transform = drawContext.transform

            transformMatrix?.let { matrix ->
                transform.drawContext.canvas.concat(matrix)
            }

            val clip = paint
            if (clipPaths.isNotEmpty() && clip != null) {
                transform.clipPath(clip)
            }

            children.forEach {
                it.process(drawScope)
            }

        } finally {
            // This runs even if a child throws, so the canvas save is always matched by a restore.
            restoreDrawContext(drawContext, previousSize)
        }

    }

    internal fun insertChild(index: Int, child: ObservableHolder) {

        // An index inside the list replaces the child there instead of shifting the others. Any
        // larger index appends.
        if (index < children.size) {
            children[index] = child
        } else {
            children.add(child)
        }

        updateUniformity(child)
        child.listener = observer
        notifyListener()

    }

    internal fun updateColor(c: Long) {

        // Once the group is non-uniform, later colours are ignored.
        if (uniform == false) return

        // A value of 16L is skipped, and while color holds 16L the first other value is adopted.
        // Only red, green and blue are compared, so colours that differ only in alpha keep the
        // group uniform.
        if (c != 16L) {

            if (color == 16L) {
                color = c
            } else if (
                color.red != c.red ||
                color.green != c.green ||
                color.blue != c.blue
            ) {

                uniform = false
                color = UNSPECIFIED_COLOR

            }

        }

    }

    internal fun updateUniformity(it : ObservableHolder) {

        // Any non-solid fill or stroke brush marks the group non-uniform. A child group passes on
        // its colour only when it is itself uniform.
        if (it is PathNodeHolder) {

            it.fillBrush?.let { fill ->

                if (uniform) {

                    if (fill is SolidColorPainter) {

                        updateColor(fill.color)

                    } else {
                        uniform = false
                        color = UNSPECIFIED_COLOR
                    }

                }

            }

            it.strokeBrush?.let { stroke ->

                if (uniform) {

                    if (stroke is SolidColorPainter) {

                        updateColor(stroke.color)

                    } else {
                        uniform = false
                        color = UNSPECIFIED_COLOR
                    }

                }

            }

        } else if (it is VGroup) {

            if (it.uniform && uniform) {

                updateColor(it.color)

            } else {
                uniform = false
                color = UNSPECIFIED_COLOR
            }

        }

    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("VGroup: $name")
        children.forEach {
            stringBuilder.append("\t").append(it.toString()).append("\n")
        }
        return stringBuilder.toString()
    }

}

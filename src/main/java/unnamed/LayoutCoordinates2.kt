/*
 * Interface for converting positions between a layout's local space and its parent, root, window
 * and screen spaces. Positions are passed as packed Long values.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

interface LayoutCoordinates2 {
    open val size: Long

    open val parentCoordinates: LayoutCoordinates2?

    open val isAttached: Boolean

    // Packed pair of NaN coordinates.
    fun localToScreen(relativeToLocal: Long): Long {
        return 9205357640488583168L
    }

    fun localPositionOf(sourceCoordinates: LayoutCoordinates2, relativeToSource: Long): Long

    fun localBoundingBoxOf(sourceCoordinates: LayoutCoordinates2, clipBounds: Boolean): Rect

    fun windowToLocal(relativeToWindow: Long): Long

    fun localToWindow(relativeToLocal: Long): Long

    fun localToRoot(relativeToLocal: Long): Long

    /**
     * The default throws, so implementers that support screen transforms must override it.
     * transformFrom below behaves the same way.
     */
    fun transformToScreen(matrix: FloatArray) {
        throw UnsupportedOperationException("transformToScreen is not implemented on this LayoutCoordinates")
    }

    @Suppress("UNUSED_PARAMETER")
    fun transformFrom(sourceCoordinates: LayoutCoordinates2?, matrix: FloatArray) {
        throw UnsupportedOperationException("transformFrom is not implemented on this LayoutCoordinates")
    }
}

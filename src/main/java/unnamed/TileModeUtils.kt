/*
 * Gathers independent helpers: rectangle builders, three Modifier wrappers that draw their content
 * through composed draw scopes, a tile-mode naming function, a scope-root test for LayoutTreeNode,
 * and bounds checks that throw on bad indices. Apart from the top-level constants and the tmp
 * array, they share no state.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect

fun isSameTileMode(mode: Int, other: Int): Boolean {
    return mode == other
}

/**
 * point1 gives left and top, point2 right and bottom; the points are not reordered, so swapped
 * points yield left greater than right.
 */
internal fun rectFromPoints(
    point1: Offset,
    point2: Offset
): Rect4 {
    val l = point1.x
    val t = point1.y
    val r = point2.x
    val b = point2.y

    return Rect4(l, t, r, b)
}

/**
 * Example: top-left (10, 20) with size 30 by 40 gives (10, 20, 40, 60).
 */
internal fun rectFromOffsetAndSize(
    topLeft: Offset,
    size: Size2
): Rect4 {
    val l = topLeft.x
    val t = topLeft.y
    val r = topLeft.x + size.width
    val b = topLeft.y + size.height

    return Rect4(l, t, r, b)
}

/**
 * Draws the content unchanged.
 */
fun Modifier.withEdgeRepeat(): Modifier {
    return this
        .composed {
            drawWithContent {
                drawContent()
            }
        }
}

/**
 * True when the node has a scope root and either its parent is null or has none, or its delegate
 * is detached.
 */
fun isOutermostScopeRoot(node: LayoutTreeNode): Boolean {
    if (node.scopeRoot != null) {
        val parent = node.parent
        if (parent?.scopeRoot == null || node.delegate.detached) {
            return true
        }
    }
    return false
}

/**
 * Draws the content unchanged, inside a cached draw block.
 */
fun Modifier.withEdgeMirror(): Modifier {
    return this
        .composed {
            drawWithCache {
                onDrawWithContent {
                    drawContent()
                }
            }
        }
}

fun Modifier.withEdgeClamp(): Modifier {
    return this
        .composed {
            drawWithCache {
                onDrawWithContent {
                    // With no arguments the clip covers the draw scope from its origin to its
                    // size, so content outside those bounds is cut off.
                    clipRect {
                        drawContent()
                    }
                }
            }
        }
}

/**
 * Maps 0 to 3 to names; any other value gives "Unknown".
 */
fun tileModeName(mode: Int): String {
    return when {
        isSameTileMode(mode, 0) -> "Clamp"
        isSameTileMode(mode, 1) -> "Repeated"
        isSameTileMode(mode, 2) -> "Mirror"
        isSameTileMode(mode, 3) -> "Decal"
        else -> { "Unknown" }
    }
}

/**
 * For size 3, accepts 0 to 2.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Also accepts index equal to size, so for size 3 it accepts 0 to 3.
 */
fun checkIndexInclusive(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order: fromIndex 5, toIndex 2, size 3 passes the first test and then
 * throws IllegalArgumentException.
 */
fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

const val DEFAULT_INDEX = 0

const val DEFAULT_OFFSET = 0

const val DEFAULT_FLAGS = 0

const val DEFAULT_MODE = 0

const val DEFAULT_COUNT = 0

@JvmField
val tmp = IntArray(2)

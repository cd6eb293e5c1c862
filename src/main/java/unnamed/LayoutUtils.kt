/*
 * Supports flow layouts through intrinsic sizes. ChipRow wraps FlowRow, while measureRow walks the
 * items in order and lets a LineBreaker decide where lines end. It returns the summed cross size
 * of the lines and the index reached as a packed pair.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    maxLines: Int = Int.MAX_VALUE,
    overflow: ClipOverflow = ClipOverflow.CLIP,
    content: @Composable () -> Unit
) {
    // Rows and lines are always unbounded and overflow always clips.
    FlowRow(
        modifier,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        maxItemsInEachRow = Int.MAX_VALUE,
        maxLines = Int.MAX_VALUE
    ) {
        content()
    }
}

val defaultSpacing = VerticalCrossAxis(Alignment.Top)

private val startCrossAxis = HorizontalCrossAxis(Alignment.Start)

fun mainAxisPosition(u: IntrinsicMeasurable, z: Boolean, i: Int): Int {
    return if (z) u.maxIntrinsicWidth(i) else u.minIntrinsicWidth(i)
}

fun measureRow(
    list: List<IntrinsicMeasurable>,
    hz: (IntrinsicMeasurable, Int, Int) -> Int,
    hz1: (IntrinsicMeasurable, Int, Int) -> Int,
    i: Int,
    i1: Int,
    i2: Int,
    ou: FlowLayoutOverflowState
): Long {
    var u: IntrinsicMeasurable? = null
    var i3: Int
    var i4: Int
    if (list.isEmpty()) {
        return IntPair.pack(0, 0)
    }
    val b1 = Constraints(0, i, 0, Integer.MAX_VALUE)
    val gu = LineBreaker(ou, b1, i1, i2)
    var i5 = i
    var i6 = 0
    var i7 = 0
    u = list.getOrNull(0)
    // i8 holds the current item's cross size and i9 its main size, which hz computes from the
    // cross size that hz1 gave.
    var i8 = u?.let { hz1.invoke(it, 0, i) } ?: 0
    var i9 = u?.let { hz.invoke(it, 0, i8) } ?: 0
    val z2 = list.size > 1
    val j = IntPair.pack(i5, Integer.MAX_VALUE)
    val t = if (u != null) IntPair(IntPair.pack(i9, i8)) else null
    i3 = 0
    i4 = 0
    var b2: Boolean
    // If the first placement already ends the layout, only the overflow indicator's low 32-bit
    // size is returned, with 0 as the second value.
    b2 = gu.place(z2, 0, j, t, 0, 0, 0, false, false).isLast
    if (b2) {
        val t1 = ou.getIndicatorSize(0, 0, u != null)
        return IntPair.pack(t1?.let { (it.packed and 0xffffffffL).toInt() } ?: 0, 0)
    } else {
        var i10 = 0
        var i11 = 0
        val size = list.size
        while (i6 < size) {
            // Takes the current item's main size out of the remaining space i5, then reads the
            // next item, whose main size carries the spacing i1 in front of it.
            i5 -= i9
            i11 = i6 + 1
            i10 = maxOf(i10, i8)
            val u1 = list.getOrNull(i11)
            i8 = if (u1 != null) hz1.invoke(u1, i11, i) else 0
            i9 = if (u1 != null) hz.invoke(u1, i11, i8) + i1 else 0
            // i6 + 2 only tells the breaker whether an item follows the next one; i6 is set back
            // to i11 at the end of the pass, so each pass advances by one.
            i6 += 2
            val z3 = i6 < list.size
            val i14 = i11 - i7
            val j2 = IntPair.pack(i5, Integer.MAX_VALUE)
            val t3 = if (u1 != null) IntPair(IntPair.pack(i9, i8)) else null
            val b3 = gu.place(z3, i14, j2, t3, i3, i4, i10, false, false)
            // A break closes the line by adding its tallest cross size i10 plus the spacing i2, so
            // lines of 20 and 30 with i2 = 8 give 66. The next item then drops its leading
            // spacing.
            if (b3.placed) {
                i4 = i10 + i2 + i4
                val a2 = gu.finish(b3, u1 != null, i3, i4, i5, i14)
                i9 -= i1
                i3 += 1
                if (b3.isLast) {
                    i4 = if (a2 == null || a2.isOverflow) i4 else i4 + ((a2.size and 0xffffffffL).toInt() + i2)
                    break
                }
                i7 = i11
                i5 = i
                i10 = 0
            }
            i6 = i11
        }
        // Removes the trailing spacing, so the 66 above becomes 58.
        return IntPair.pack(i4 - i2, i11)
    }
}

fun crossAxisPosition(u: IntrinsicMeasurable, z: Boolean, i: Int): Int {
    return if (z) u.minIntrinsicWidth(i) else u.maxIntrinsicWidth(i)
}

/**
 * Unweighted items are measured with l1, passed to sz and reported to the policy; weighted items
 * are not measured here.
 */
fun drawSegment(ik: Measurable, vu: FlowMeasurePolicy, l1: Long, sz: (Placeable) -> Unit) {
    if (LayoutHelpers.weight(LayoutHelpers.parentData(ik)) == 0.0f) {
        LayoutHelpers.parentData(ik)
        val nj = ik.measure(l1)
        sz(nj)
        vu.mainAxisSize(nj)
        vu.crossAxisSize(nj)
    } else {
        mainAxisPosition(ik, true, crossAxisPosition(ik, true, Integer.MAX_VALUE))
    }
}

/**
 * Gives null when next() throws IndexOutOfBoundsException; the NullPointerException thrown for a
 * ContentIterator is not caught and reaches the caller.
 */
inline fun Iterator<Measurable>.nextOrNull(em: LineInfo?): Measurable? {
    var ik: Measurable? = null
    try {
        if (this is ContentIterator) {
            // Content iterators are not supported here.
            throw NullPointerException()
        }
        ik = this.next()
    } catch (e: IndexOutOfBoundsException) {
    }
    return ik
}

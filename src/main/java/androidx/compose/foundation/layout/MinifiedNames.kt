/*
 * Wraps Compose size and padding modifiers so callers pass plain Float or Int numbers, which are
 * converted to dp, plus an Int mask for arguments left at their default. The size wrappers in h
 * turn a defaulted bound into Dp.Unspecified, while the padding wrappers in f turn a defaulted
 * value into 0.dp. The only stored state is the fillMaxSize modifier held in h.c.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// The size and padding modifiers under their minified names, `h` and `f`. Sizes are in dp; a
// trailing mask marks, bit by bit from the first size, the arguments left at their default.

private fun Int.defaulted(bit: Int) = this and (1 shl bit) != 0
/**
 * A set bit gives Dp.Unspecified and leaves that bound open, so g with mask 2 gives
 * heightIn(min.dp, Dp.Unspecified).
 */
private fun Float.orUnspecified(mask: Int, bit: Int) = if (mask.defaulted(bit)) Dp.Unspecified else dp

object h {
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float) = modifier.defaultMinSize(minWidth.dp, minHeight.dp)
    fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    fun e(modifier: Modifier, height: Float) = modifier.height(height.dp)
    fun e(modifier: Modifier, height: Int) = modifier.height(height.dp)
    fun f(modifier: Modifier, width: Float, height: Float) = modifier.size(width.dp, height.dp)
    fun g(modifier: Modifier, min: Float, max: Float, mask: Int) =
        modifier.heightIn(min.orUnspecified(mask, 0), max.orUnspecified(mask, 1))
    /**
     * Bits 0 to 3 stand for minWidth, minHeight, maxWidth and maxHeight, so mask 12 keeps both
     * minimums and leaves both maximums open.
     */
    fun k(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int) =
        modifier.sizeIn(
            minWidth.orUnspecified(mask, 0), minHeight.orUnspecified(mask, 1),
            maxWidth.orUnspecified(mask, 2), maxHeight.orUnspecified(mask, 3),
        )
    fun m(modifier: Modifier, size: Float) = modifier.size(size.dp)
    fun n(modifier: Modifier, width: Float, height: Float) = modifier.requiredSize(width.dp, height.dp)
    fun q(modifier: Modifier, width: Float) = modifier.width(width.dp)
    fun s(modifier: Modifier) = modifier.fillMaxSize()
}

object f {
    /**
     * A defaulted value becomes 0.dp here, the same as in pad.
     */
    fun a(horizontal: Float, vertical: Float, mask: Int) =
        PaddingValues(if (mask.defaulted(0)) 0.dp else horizontal.dp, if (mask.defaulted(1)) 0.dp else vertical.dp)
    fun b(start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        PaddingValues(pad(start, mask, 0), pad(top, mask, 1), pad(end, mask, 2), pad(bottom, mask, 3))
    /**
     * c and d resolve end and start by layoutDirection, so under Rtl the end is the left side.
     */
    fun c(padding: PaddingValues, layoutDirection: LayoutDirection) = padding.calculateEndPadding(layoutDirection)
    fun d(padding: PaddingValues, layoutDirection: LayoutDirection) = padding.calculateStartPadding(layoutDirection)
    fun e(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)
    fun f(modifier: Modifier, all: Float) = modifier.padding(all.dp)
    fun f(modifier: Modifier, all: Int) = modifier.padding(all.dp)
    fun g(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)
    fun h(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(pad(horizontal, mask, 0), pad(vertical, mask, 1))
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        modifier.padding(pad(start, mask, 0), pad(top, mask, 1), pad(end, mask, 2), pad(bottom, mask, 3))

    /**
     * Used by b, h and j: bit n replaces the nth argument with 0.dp, so j with mask 5 zeroes start
     * and end and keeps top and bottom.
     */
    private fun pad(value: Float, mask: Int, bit: Int) = if (mask.defaulted(bit)) 0.dp else value.dp
}

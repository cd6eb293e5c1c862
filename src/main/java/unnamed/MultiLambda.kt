/*
 * Implements several single-argument callbacks in one class, choosing the behaviour by kind and
 * interpreting target and the argument to match. Kinds 0 to 2 show a dialog, log against a
 * semantics receiver, or index a list; any other kind applies a scroll delta to a ScrollAnimation.
 * The scroll path first tries to shift the existing layout in place, and only when that is not
 * possible falls back to updating the stored offset fraction and requesting a remeasure.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.min
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class MultiLambda(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    /**
     * kind and target must match: a target of the wrong type fails with ClassCastException at the
     * cast.
     */
    override fun invoke(arg1: Any?): Any? =
        when (kind) {
            0 -> {
                val dialog = target as Dialog
                dialog.show()
                DismissListener(dialog)
            }
            1 -> {
                Logger3.log(arg1 as SemanticsPropertyReceiver, target as String)
                Unit
            }
            2 -> {
                // Throws if the index is outside the list; otherwise returns null.
                val index = (arg1 as Number).toInt()
                (target as List<*>)[index]
                null
            }
            else -> {
                // Applies a scroll delta and returns the part of it that was consumed.
                var deltaPixels = (arg1 as Number).toFloat()
                val state = target as ScrollAnimation
                // The absolute position is the page index times the page size with spacing, plus
                // the rounded fraction of a page; for example page 3, size 200 and fraction 0.25
                // give 600 + 50 = 650.
                val pageOffset = state.currentPage.toLong() * state.pageSizeWithSpacing
                val currentPosition =
                    MathUtils.roundToLong(state.currentPageOffsetFraction * state.pageSizeWithSpacing) + pageOffset
                // Sub-pixel remainders carry over in accumulator: with 0.3 stored and a delta of
                // 0.4, the sum 0.7 rounds to 1 and -0.3 is kept for the next call.
                val deltaPx = state.accumulator + deltaPixels
                val roundedDeltaPx = MathUtils.roundToLong(deltaPx)
                state.accumulator = deltaPx - roundedDeltaPx
                // Deltas under 1e-4 in magnitude skip all the work below and are returned
                // unchanged.
                if (!(abs(deltaPixels) < 1.0e-4f)) {
                    val fvWithDelta = roundedDeltaPx + currentPosition
                    // Clamping to the scroll bounds decides how much is consumed: at 950 with a
                    // max of 1000, a rounded delta of 80 gives 1030, which is clamped to 1000, so
                    // 50 is consumed.
                    val clampedPosition =
                        fvWithDelta.coerceIn(state.minScrollOffset, state.maxScrollOffset)
                    val willChange = fvWithDelta != clampedPosition
                    val deltaFv = clampedPosition - currentPosition
                    val deltaFloat = deltaFv.toFloat()
                    state.previousPassDelta = deltaFloat
                    // The direction flags are updated only when the position actually moves.
                    if (abs(deltaFv) != 0L) {
                        state.isLastScrollForwardState.value = deltaFloat > 0f
                        state.isLastScrollBackwardState.value = deltaFloat < 0f
                    }

                    val layoutInfo = state.layoutInfoState.value
                    val scrollDelta = deltaFv.toInt()
                    // startOffset is the negated delta, so a positive delta gives a negative
                    // offset when items are shifted.
                    val startOffset = -scrollDelta
                    val itemSizeWithSpacing = layoutInfo.itemSize + layoutInfo.itemSpacing
                    var scrolled = false
                    if (!layoutInfo.remeasureNeeded &&
                        layoutInfo.visibleItems.isNotEmpty() &&
                        layoutInfo.firstVisibleItem != null
                    ) {
                        // The in-place shift is attempted only if the first visible item stays
                        // first, meaning its scroll offset plus the delta must stay within 0 until
                        // the item size with spacing.
                        val virtualStartIndex = layoutInfo.firstVisibleItemScrollOffset - startOffset
                        if (virtualStartIndex >= 0 && virtualStartIndex < itemSizeWithSpacing) {
                            val averageSize =
                                if (itemSizeWithSpacing != 0) {
                                    startOffset.toFloat() / itemSizeWithSpacing
                                } else {
                                    0f
                                }
                            // The current item's offset fraction must also stay strictly between
                            // -0.5 and 0.5 after the shift.
                            val updatedScrollToBe = layoutInfo.currentItemOffsetFraction - averageSize
                            if (layoutInfo.currentItem != null &&
                                !(updatedScrollToBe >= 0.5f) &&
                                !(updatedScrollToBe <= -0.5f)
                            ) {
                                val firstItem =
                                    layoutInfo.visibleItems.first()
                                val lastItem =
                                    layoutInfo.visibleItems.last()
                                val viewportEnd = layoutInfo.viewportEndOffset
                                val viewportStart = layoutInfo.viewportStartOffset

                                // the visible items must stay the same after the shift
                                val canApply =
                                    if (startOffset < 0) {
                                        min(
                                            firstItem.offset + itemSizeWithSpacing - viewportStart,
                                            lastItem.offset + itemSizeWithSpacing - viewportEnd,
                                        ) > -startOffset
                                    } else {
                                        min(
                                            viewportStart - firstItem.offset,
                                            viewportEnd - lastItem.offset,
                                        ) > startOffset
                                    }

                                // Applies the shift directly to the cached layout, including the
                                // extra items outside the viewport, then publishes it and
                                // invalidates placement instead of remeasuring.
                                if (canApply) {
                                    layoutInfo.currentItemOffsetFraction -= averageSize
                                    layoutInfo.firstVisibleItemScrollOffset -= startOffset
                                    layoutInfo.visibleItems.forEach { itemInfo ->
                                        itemInfo.applyScrollDelta(startOffset)
                                    }
                                    layoutInfo.extraItemsBefore.forEach { itemInfo ->
                                        itemInfo.applyScrollDelta(startOffset)
                                    }
                                    layoutInfo.extraItemsAfter.forEach { itemInfo ->
                                        itemInfo.applyScrollDelta(startOffset)
                                    }
                                    // Moving content backward, which gives a positive startOffset,
                                    // makes forward scrolling possible again.
                                    if (!layoutInfo.canScrollForward && startOffset > 0) {
                                        layoutInfo.canScrollForward = true
                                    }

                                    state.applyMeasureResult(layoutInfo, true)
                                    ScopeInvalidator.invalidateScope(state.placementScopeInvalidator)
                                    scrolled = true
                                }
                            }
                        }
                    }

                    // Fallback: converts the delta to a fraction of a page, so 50 px on a 200 px
                    // page adds 0.25, and forces a full remeasure if a remeasurement is available.
                    if (!scrolled) {
                        val position = state.scrollPosition
                        val positionState = position.state
                        val spanSizeDelta =
                            if (positionState.pageSizeWithSpacing == 0) {
                                0f
                            } else {
                                scrollDelta.toFloat() / positionState.pageSizeWithSpacing
                            }
                        val offsetFraction = position.offsetFractionState
                        offsetFraction.floatValue =
                            offsetFraction.floatValue +
                                spanSizeDelta

                        state.remeasurementState.value?.forceRemeasure()
                    }

                    // When the position was clamped, only the consumed amount is returned;
                    // otherwise the original unrounded delta is reported as fully consumed.
                    if (willChange) {
                        deltaPixels = deltaFv.toFloat()
                    }
                }
                deltaPixels
            }
        }
}

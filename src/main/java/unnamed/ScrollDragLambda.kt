/*
 * Wraps one of two behaviours in a one-argument function, chosen by the constructor through
 * variant. With a LayoutScope2 it handles a drag delta for a grid: it negates the delta, refuses
 * it at a scroll edge, collects it in the scope's scrollToBeConsumed, then either shifts the
 * already measured items in place or forces a remeasure, and finally starts, cancels or marks
 * urgent prefetch requests for the next line. The part the layout could not take is subtracted,
 * and the rest is returned with the caller's sign. With another function it forwards an
 * OptionalBuilder argument to it and returns Unit. State carried between calls lives in the
 * LayoutScope2, mainly scrollToBeConsumed and prefetchStrategy.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import androidx.compose.foundation.gestures.Orientation

class ScrollDragLambda : Lambda, Function1<Any?, Any?> {
    /**
     * 0 selects the grid-scroll branch of invoke; any other value selects the forwarding branch,
     * and 1 is the only other value the constructors set.
     */
    @JvmField
    val variant: Int

    @JvmField
    val delegate: Any?

    constructor(sz: Function1<*, *>) : super(1) {
        variant = 1
        // Throws ClassCastException when the function is not a Lambda.
        delegate = sz as Lambda
    }

    constructor(localItemTypes: LayoutScope2) : super(1) {
        variant = 0
        delegate = localItemTypes
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // The delta is negated here and negated again on return, so the internal
                // arithmetic uses the opposite sign from the caller.
                val rawDelta = -(p1 as Number).toFloat()

                var x = rawDelta

                val lz = delegate as LayoutScope2

                // A negative delta needs forward scroll room and a positive one needs backward
                // room; without it nothing is consumed and 0 is returned. A zero delta passes into
                // the else branch and changes nothing.
                if (x < 0f && !lz.canScrollForward() || x > 0f && !lz.canScrollBackward()) {
                    x = 0f
                } else {

                    // Each call must start with a pending residue no larger than 0.5 in magnitude;
                    // the end of this branch clears larger leftovers, and a bigger value here
                    // throws IllegalStateException naming it.
                    if (!(abs(lz.scrollToBeConsumed) <= 0.5f)) {
                        throw IllegalStateException(
                            "entered drag with non-zero pending scroll: ${lz.scrollToBeConsumed}"
                        )
                    }
                    // Small deltas are only accumulated until their total exceeds 0.5, so 0.3
                    // followed by 0.4 does nothing on the first call and triggers a layout pass at
                    // 0.7 on the second.
                    lz.scrollToBeConsumed += x
                    if (abs(lz.scrollToBeConsumed) > 0.5f) {

                        // The current measure result is mutated in place on the shortcut path and
                        // then reapplied.
                        val value = lz.layoutInfoState.value as GridMeasureResult

                        var updatedOnce = false

                        var lastPassPx = 0f

                        val pxToMove = lz.scrollToBeConsumed

                        // The rounded delta is the whole amount applied to item offsets and used
                        // in the index check below.
                        val intPxToMove = MathUtils.roundToInt(pxToMove)

                        val operationState = lz.prefetchStrategy
                        val placeables = value.placeables as List<*>
                        // Shift the visible items directly when the delta keeps them all in view
                        if (
                            !value.reverseLayout &&
                                placeables.isNotEmpty()
                        ) {
                            val itemProvider = value.itemProvider

                            // The shortcut needs an item provider and requires index minus the
                            // rounded delta to stay from 0 up to, but not including, lineSize;
                            // otherwise control goes to the remeasure path.
                            if (
                                itemProvider != null &&
                                    (value.index - intPxToMove) >= 0 &&
                                    (value.index - intPxToMove) <
                                    itemProvider.lineSize
                            ) {
                                val first = CollectionUtils2.first(placeables) as MeasuredGridItem
                                val last = CollectionUtils2.last(placeables) as MeasuredGridItem

                                // A nonScrollable item at either end also sends control to the
                                // remeasure path.
                                if (!first.nonScrollable && !last.nonScrollable) {
                                    val mainAxisLayoutSize = value.crossAxisOffset

                                    // The shortcut is taken only when both ends keep more room
                                    // than the delta. For a negative delta, first offset plus
                                    // sizeWithSpacings minus minOffset and last offset plus
                                    // sizeWithSpacings minus crossAxisOffset are compared, and the
                                    // smaller must exceed the delta's magnitude: first at 0 with
                                    // size 50 and minOffset 0 gives 50, and last at 400 with size
                                    // 50 and crossAxisOffset 420 gives 30, so -10 passes and -40
                                    // fails. For a non-negative delta, minOffset minus the first
                                    // offset and crossAxisOffset minus the last offset must both
                                    // exceed it.
                                    val areItemsOutOfBounds =
                                        if (intPxToMove < 0) {
                                            minOf(
                                                OrientationSizeUtil
                                                    .extractOrientedOffset(
                                                        first,
                                                        value.layoutInfo,
                                                    ) + first.sizeWithSpacings - value.minOffset,
                                                OrientationSizeUtil
                                                    .extractOrientedOffset(
                                                        last,
                                                        value.layoutInfo,
                                                    ) + last.sizeWithSpacings - mainAxisLayoutSize,
                                            ) > -intPxToMove
                                        } else {
                                            minOf(
                                                value.minOffset -
                                                    OrientationSizeUtil
                                                        .extractOrientedOffset(
                                                            first,
                                                            value.layoutInfo,
                                                        ),
                                                mainAxisLayoutSize -
                                                    OrientationSizeUtil
                                                        .extractOrientedOffset(
                                                            last,
                                                            value.layoutInfo,
                                                        ),
                                            ) > intPxToMove
                                        }

                                    if (areItemsOutOfBounds) {
                                        // The stored index moves by the opposite of the rounded
                                        // delta.
                                        value.index =
                                            (value.index - intPxToMove)

                                        val placeableCount = placeables.size
                                        for (i in 0 until placeableCount) {
                                            val item = placeables[i] as MeasuredGridItem
                                            if (!item.nonScrollable) {
                                                // Offsets pack two ints into the high and low 32
                                                // bits; vertical items get the delta added to the
                                                // low half and horizontal items to the high half, so
                                                // offset (10, 200), vertical, with delta -15 becomes
                                                // (10, 185).
                                                val itemOffset = item.packedOffset
                                                val vertical = item.isVertical
                                                item.packedOffset =
                                                    if (vertical) {
                                                        IntPacking.packInts(
                                                            (itemOffset shr 32).toInt(),
                                                            (itemOffset and 0xFFFFFFFFL).toInt() +
                                                                intPxToMove,
                                                        )
                                                    } else {
                                                        IntPacking.packInts(
                                                            (itemOffset shr 32).toInt() +
                                                                intPxToMove,
                                                            (itemOffset and 0xFFFFFFFFL).toInt(),
                                                        )
                                                    }

                                                val itemInfoSize =
                                                    item.placeables.size

                                                // Placement animations for each placeable of the
                                                // item are shifted by the same amount on the same
                                                // half, and placeables without an animation entry
                                                // are skipped.
                                                var j = 0
                                                while (j < itemInfoSize) {
                                                    val offset =
                                                        item.animator.getAnimation(
                                                            j,
                                                            item.key,
                                                        )
                                                    if (offset != null) {
                                                        val rawOffset = offset.rawOffset
                                                        offset.rawOffset =
                                                            if (vertical) {
                                                                IntPacking.packInts(
                                                                    (rawOffset shr 32).toInt(),
                                                                    (rawOffset and 0xFFFFFFFFL).toInt() +
                                                                        intPxToMove,
                                                                )
                                                            } else {
                                                                IntPacking.packInts(
                                                                    (rawOffset shr 32).toInt() +
                                                                        intPxToMove,
                                                                    (rawOffset and 0xFFFFFFFFL).toInt(),
                                                                )
                                                            }
                                                    }
                                                    j++
                                                }
                                            }
                                        }

                                        // scrollOffset records the delta just applied; isVertical
                                        // is switched on here when a positive offset appears and
                                        // is never switched off in this code.
                                        value.scrollOffset = intPxToMove

                                        if (
                                            !value.isVertical &&
                                                value.scrollOffset > 0
                                        ) {
                                            value.isVertical = true
                                        }

                                        // The modified result is applied and the placement scope
                                        // invalidated; lastPassPx then measures how much pending
                                        // scroll this pass took, as the drop in
                                        // scrollToBeConsumed.
                                        lz.applyMeasureResult(value, true)
                                        ScopeInvalidation.invalidate(
                                            lz.placementScopeInvalidator
                                        )

                                        updatedOnce = true
                                        lastPassPx =
                                            pxToMove - lz.scrollToBeConsumed
                                    }
                                }
                            }
                        }

                        val currentLayoutInfo: GridLayoutInfo
                        if (updatedOnce) {
                            currentLayoutInfo = value
                        } else {
                            // Without the shortcut, a full remeasure is forced when remeasurement
                            // is set and fresh layout info is read afterwards; lastPassPx is again
                            // the drop in scrollToBeConsumed, which is 0 if nothing consumed it.
                            lz.remeasurement?.forceRemeasure()
                            lastPassPx = pxToMove - lz.scrollToBeConsumed
                            currentLayoutInfo =
                                lz.layoutInfo()
                        }

                        val scrollToBeConsumed = lastPassPx
                        // density holds prefetchingEnabled, and prefetch work is skipped when it
                        // is false or no items are visible.
                        val density = lz.prefetchingEnabled

                        if (
                            density &&
                                currentLayoutInfo.getItems()
                                    .isNotEmpty()
                        ) {
                            // A negative consumed amount is treated as forward.
                            val isForward =
                                scrollToBeConsumed < 0
                            val closerToEdgeIndex: Int
                            val newIndex: Int
                            if (isForward) {
                                val lastItem =
                                    CollectionUtils2.last(
                                        currentLayoutInfo.getItems()
                                    )
                                val pos =
                                    if (currentLayoutInfo.getStatus() == Orientation.Vertical) {
                                        lastItem.row()
                                    } else {
                                        lastItem.column()
                                    }
                                closerToEdgeIndex = pos + 1
                                newIndex =
                                    CollectionUtils2.last(
                                            currentLayoutInfo.getItems()
                                        )
                                        .getIndex() + 1
                            } else {
                                val firstItem =
                                    CollectionUtils2.first(
                                        currentLayoutInfo.getItems()
                                    )
                                val pos =
                                    if (currentLayoutInfo.getStatus() == Orientation.Vertical) {
                                        firstItem.row()
                                    } else {
                                        firstItem.column()
                                    }
                                closerToEdgeIndex = pos - 1
                                newIndex =
                                    CollectionUtils2.first(
                                            currentLayoutInfo.getItems()
                                        )
                                        .getIndex() - 1
                            }
                            // Nothing is prefetched or marked when the neighbouring index falls
                            // outside 0 until totalItemsCount.
                            if (
                                newIndex >= 0 &&
                                    newIndex <
                                    currentLayoutInfo.totalItemsCount()
                            ) {
                                val handles = operationState.handles
                                // New requests are made only when the target line changed and is
                                // non-negative. A change of direction cancels every outstanding
                                // request first; with the same direction, the old handles are
                                // cleared from the list without being cancelled. Direction and
                                // line are then stored, so repeated drags toward the same line
                                // schedule nothing new.
                                if (closerToEdgeIndex != operationState.lineToPrefetch && closerToEdgeIndex >= 0) {
                                    if (
                                        operationState.wasScrollingForward !=
                                            isForward
                                    ) {
                                        val count = handles.size
                                        if (count > 0) {
                                            val content = handles.content
                                            var k = 0
                                            do {
                                                (content[k] as Prefetcher.Request).cancel()
                                            } while (++k < count)
                                        }
                                    }
                                    operationState.wasScrollingForward =
                                        isForward
                                    operationState.lineToPrefetch =
                                        closerToEdgeIndex
                                    handles.clear()

                                    // Schedule prefetch of the next line without recording state reads
                                    val requests = ArrayList<Any?>()
                                    val state = lz.prefetchScope.state
                                    val snapshot = StateSnapshot.Companion.currentThreadSnapshot()
                                    val observer = snapshot?.readObserver()
                                    val nonObservable = StateSnapshot.Companion.makeCurrentNonObservable(snapshot)
                                    try {
                                        // prefetchInfoRetriever maps the line index to (index,
                                        // constraints) pairs, and each pair is scheduled with
                                        // prefetchState; the observer is restored in finally even
                                        // if scheduling throws, and the requests are appended to
                                        // handles afterwards.
                                        val entries =
                                            ((state.layoutInfoState.value as GridMeasureResult)
                                                .prefetchInfoRetriever as Function1<Any?, Any?>)
                                                .invoke(closerToEdgeIndex) as List<*>
                                        val entryCount = entries.size
                                        for (k in 0 until entryCount) {
                                            val entry = entries[k] as ValuePair
                                            requests.add(
                                                state.prefetchState.schedulePrefetch(
                                                    (entry.first as Number).toInt(),
                                                    (entry.second as BoxedConstraints).value,
                                                )
                                            )
                                        }
                                    } finally {
                                        StateSnapshot.Companion.restoreNonObservable(snapshot, nonObservable, observer)
                                    }
                                    handles.addAll(handles.size, requests)
                                }

                                // Urgency is checked on every call that gets here, not only when
                                // new requests were made. Forward: the last item's end is its
                                // main-axis size (low half of packedSize when Vertical, high half
                                // otherwise) plus its offset plus itemSpacing, and what lies past
                                // viewportEndOffset is compared with the consumed distance; end
                                // 1050, viewport end 1000 and consumed -80 give 50 < 80, so every
                                // handle is marked urgent.
                                if (isForward) {
                                    val lastItem =
                                        CollectionUtils2.last(
                                            currentLayoutInfo.getItems()
                                        )
                                    val mainAxisSize =
                                        if (currentLayoutInfo.getStatus() == Orientation.Vertical) {
                                            lastItem.packedSize() and 0xFFFFFFFFL
                                        } else {
                                            lastItem.packedSize() shr 32
                                        }
                                    val endSpacing =
                                        currentLayoutInfo.itemSpacing()
                                    val endOffset =
                                        mainAxisSize
                                            .toInt() +
                                            OrientationSizeUtil
                                                .extractOrientedOffset(
                                                    lastItem,
                                                    currentLayoutInfo
                                                        .getStatus(),
                                                ) +
                                            endSpacing
                                    val effectiveViewportSize =
                                        endOffset -
                                            currentLayoutInfo.viewportEndOffset()
                                    if (
                                        effectiveViewportSize <
                                            -scrollToBeConsumed
                                    ) {
                                        val count = handles.size
                                        if (count > 0) {
                                            val content = handles.content
                                            var k = 0
                                            do {
                                                (content[k] as Prefetcher.Request).markUrgent()
                                            } while (++k < count)
                                        }
                                    }
                                } else {
                                    val firstItem =
                                        CollectionUtils2.first(
                                            currentLayoutInfo.getItems()
                                        )
                                    val positionOffset =
                                        OrientationSizeUtil
                                            .extractOrientedOffset(
                                                firstItem,
                                                currentLayoutInfo
                                                    .getStatus(),
                                            )
                                    // Backward: the content hidden before viewportStartOffset is
                                    // compared with the consumed amount; start 0, first item at
                                    // -30 and consumed 40 give 30 < 40, so all handles become
                                    // urgent.
                                    val beforeViewport =
                                        currentLayoutInfo.viewportStartOffset() -
                                            positionOffset
                                    if (
                                        beforeViewport <
                                            scrollToBeConsumed
                                    ) {
                                        val count = handles.size
                                        if (count > 0) {
                                            val content = handles.content
                                            var k = 0
                                            do {
                                                (content[k] as Prefetcher.Request).markUrgent()
                                            } while (++k < count)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Any residue above 0.5 that the layout did not take is removed from x and
                    // cleared, so only the consumed part is reported: x of -20 with -5 left over
                    // becomes -15. A residue within 0.5 stays pending for the next call, which the
                    // entry check allows.
                    if (!(abs(lz.scrollToBeConsumed) <= 0.5f)) {
                        x -= lz.scrollToBeConsumed
                        lz.scrollToBeConsumed = 0f
                    }
                }

                // Restores the caller's sign.
                return -x
            }
            else -> {
                // The argument must be an OptionalBuilder; the delegate's own return value is
                // discarded and Unit is returned.
                val scope = p1 as OptionalBuilder
                ((delegate as Lambda) as Function1<Any?, Any?>).invoke(scope)
                return Unit
            }
        }
    }
}

/*
 * Animates a child's size, an alignment shift and a slide offset while an enter/exit transition
 * moves between PreEnter, Visible and PostExit. In a lookahead pass it measures the child
 * unanimated and records that size in lookaheadSize. The main pass treats that size as the full
 * size, maps each phase to a target size or offset, drives the deferred animations with the spec
 * lambdas, then constrains the size and places the child with the summed offsets and a graphics
 * layer. currentAlignment is captured when a transition starts and cleared once it settles. While
 * isEnabled returns false the child is measured and placed unchanged.
 */
package unnamed

class EnterExitLayoutNode(
    @JvmField var transition: StateTransition<EnterExitPhase>,
    @JvmField var sizeAnimation: StateTransition<EnterExitPhase>.DeferredAnimation<PackedSize, Vector2D>?,
    @JvmField var offsetAnimation: StateTransition<EnterExitPhase>.DeferredAnimation<PackedOffset, Vector2D>?,
    @JvmField var slideAnimation: StateTransition<EnterExitPhase>.DeferredAnimation<PackedOffset, Vector2D>?,
    @JvmField var enter: EnterSpec,
    @JvmField var exit: ExitSpec,
    @JvmField var isEnabled: () -> Boolean,
    @JvmField var graphicsLayerBlock: LayerBlockFactory,
) : LayoutModifierNodeBase() {

    // Alignment captured while the transition is running; cleared once it settles.
    @JvmField
    var currentAlignment: BoxAlignment? = null

    /**
     * Holds the packed size from the latest lookahead pass, or INVALID until one has run.
     */
    @JvmField
    var lookaheadSize: Long = SizeConstants.INVALID

    init {
        ConstraintsMath.create(0, 0, 15)
    }

    /**
     * Uses the enter change-size spec on PreEnter to Visible and the exit one on Visible to
     * PostExit; any other segment, or a side with no change-size, gets the default size spec.
     */
    @JvmField
    val sizeTransitionSpec: (StateTransition.Segment<EnterExitPhase>) -> AnimationSpecBase<PackedSize> = { segment ->
        val entering = segment.matches(EnterExitPhase.PreEnter, EnterExitPhase.Visible)
        var spec: AnimationSpecBase<PackedSize>? = null
        if (entering) {
            val changeSize = enter.data().changeSize
            if (changeSize != null) {
                spec = changeSize.animationSpec
            }
        } else if (segment.matches(EnterExitPhase.Visible, EnterExitPhase.PostExit)) {
            val changeSize = exit.data().changeSize
            if (changeSize != null) {
                spec = changeSize.animationSpec
            }
        } else {
            spec = EnterExitDefaults.defaultSizeSpec
        }
        spec ?: EnterExitDefaults.defaultSizeSpec
    }

    /**
     * Same choice as the size spec, but for slides, falling back to the default offset spec.
     */
    @JvmField
    val slideSpec: (StateTransition.Segment<EnterExitPhase>) -> AnimationSpecBase<PackedOffset> = { segment ->
        val entering = segment.matches(EnterExitPhase.PreEnter, EnterExitPhase.Visible)
        if (entering) {
            val slide = enter.data().slide
            if (slide != null) slide.animationSpec else EnterExitDefaults.defaultOffsetSpec
        } else if (segment.matches(EnterExitPhase.Visible, EnterExitPhase.PostExit)) {
            val slide = exit.data().slide
            if (slide != null) slide.animationSpec else EnterExitDefaults.defaultOffsetSpec
        } else {
            EnterExitDefaults.defaultOffsetSpec
        }
    }

    /**
     * Resetting here keeps a size recorded during an earlier attachment from being used before a
     * new lookahead pass runs.
     */
    override fun onAttach() {
        lookaheadSize = SizeConstants.INVALID
    }

    /**
     * Prefers the alignment of the side that is running, enter while going PreEnter to Visible and
     * exit otherwise, and falls back to the other side's; returns null if neither sets a
     * change-size alignment.
     */
    fun resolveAlignment(): BoxAlignment? {
        val entering = transition.segment().matches(EnterExitPhase.PreEnter, EnterExitPhase.Visible)
        if (entering) {
            val enterAlignment = enter.data().changeSize?.alignment
            if (enterAlignment != null) {
                return enterAlignment
            }
            return exit.data().changeSize?.alignment
        } else {
            val exitAlignment = exit.data().changeSize?.alignment
            if (exitAlignment != null) {
                return exitAlignment
            }
            return enter.data().changeSize?.alignment
        }
    }

    override fun measure(scope: LayoutMeasureScope, measurable: MeasurableChild, constraints: Long): MeasureOutcome {
        // Once current and target states agree, the alignment is dropped; otherwise it is taken
        // once, so it stays fixed for the rest of the run.
        if (transition.transitionState.currentState.value == transition.targetState.value) {
            currentAlignment = null
        } else if (currentAlignment == null) {
            val alignment = resolveAlignment()
            currentAlignment = alignment ?: BoxAlignment.Defaults.DEFAULT
        }
        // The lookahead layout sees the child's unanimated size at the origin, and that size
        // becomes the full size for the main pass.
        if (scope.isLookingAhead()) {
            val placeable = measurable.measure(constraints)
            val measuredSize = SizePacking.pack(placeable.width, placeable.height)
            lookaheadSize = measuredSize
            // Packed sizes hold width in the high 32 bits and height in the low 32, so width 100
            // and height 40 unpack as 100 and 40 here.
            return scope.layout((measuredSize shr 32).toInt(), (measuredSize and 0xffffffffL).toInt(), emptyMap()) { placementScope ->
                MeasuredPlaceable.Placement.place(placementScope, placeable, 0, 0)
            }
        }
        if (isEnabled()) {
            val layerBlock = graphicsLayerBlock.createLayerBlock()
            val placeable = measurable.measure(constraints)
            val measuredSize = SizePacking.pack(placeable.width, placeable.height)
            // The lookahead size is preferred as the full size; this pass's measurement is used
            // only if no lookahead has run.
            val currentSize = if (!PackedSize.areEqual(lookaheadSize, SizeConstants.INVALID)) {
                lookaheadSize
            } else {
                measuredSize
            }
            val sizeTransition = sizeAnimation
            val animatedSize = if (sizeTransition != null) {
                // Visible targets the full size; PreEnter and PostExit apply the side's
                // change-size function to the full size, or keep the full size if that side has
                // none.
                val targetSizeByState: (EnterExitPhase) -> PackedSize = { phase ->
                    val size = when (phase) {
                        EnterExitPhase.Visible -> currentSize
                        EnterExitPhase.PreEnter -> {
                            val sizeFunction = enter.data().changeSize?.size
                            if (sizeFunction != null) sizeFunction(PackedSize(currentSize)).packedValue else currentSize
                        }
                        EnterExitPhase.PostExit -> {
                            val sizeFunction = exit.data().changeSize?.size
                            if (sizeFunction != null) sizeFunction(PackedSize(currentSize)).packedValue else currentSize
                        }
                    }
                    PackedSize(size)
                }
                sizeTransition.animate(sizeTransitionSpec, targetSizeByState)
            } else {
                null
            }
            // The animated size, or the measured size when no size animation exists, is clamped to
            // the incoming constraints.
            val targetSize = ConstraintsMath.constrain(
                constraints,
                if (animatedSize != null) animatedSize.value.packedValue else measuredSize,
            )
            val offsetTransition = offsetAnimation
            val alignmentOffset = if (offsetTransition != null) {
                val alignmentOffsetByState: (EnterExitPhase) -> PackedOffset = { phase ->
                    var offset = 0L
                    if (currentAlignment != null && resolveAlignment() != null && currentAlignment != resolveAlignment()) {
                        offset = when (phase) {
                            EnterExitPhase.Visible, EnterExitPhase.PreEnter -> 0L
                            EnterExitPhase.PostExit -> {
                                val changeSize = exit.data().changeSize
                                if (changeSize != null) {
                                    val size = currentSize
                                    // The exit change-size must have a size function here, since
                                    // the non-null assertion throws otherwise.
                                    val exitSize = changeSize.size!!(PackedSize(size)).packedValue
                                    val targetAlignment = resolveAlignment()!!
                                    val direction = LayoutDirectionKind.Ltr
                                    val exitOffset = targetAlignment.align(size, exitSize, direction)
                                    val startAlignment = currentAlignment!!
                                    PackedOffset.minus(exitOffset, startAlignment.align(size, exitSize, direction))
                                } else {
                                    0L
                                }
                            }
                        }
                    }
                    PackedOffset(offset)
                }
                // The alignment shift always animates with the default offset spec, whatever the
                // segment.
                offsetTransition.animate({ _ -> EnterExitDefaults.defaultOffsetSpec }, alignmentOffsetByState).value.packedValue
            } else {
                0L
            }
            val slideTransition = slideAnimation
            val slideOffset = if (slideTransition != null) {
                // Visible has no slide; PreEnter uses the enter slide and PostExit the exit slide,
                // each computed from the full size, and a missing slide gives zero.
                val slideOffsetByState: (EnterExitPhase) -> PackedOffset = { phase ->
                    val enterSlide = enter.data().slide
                    val size = currentSize
                    val enterOffset = if (enterSlide != null) {
                        (enterSlide.slideOffset as (PackedSize) -> PackedOffset)(PackedSize(size)).packedValue
                    } else {
                        0L
                    }
                    val exitSlide = exit.data().slide
                    val exitOffset = if (exitSlide != null) {
                        (exitSlide.slideOffset as (PackedSize) -> PackedOffset)(PackedSize(size)).packedValue
                    } else {
                        0L
                    }
                    val offset = when (phase) {
                        EnterExitPhase.Visible -> 0L
                        EnterExitPhase.PreEnter -> enterOffset
                        EnterExitPhase.PostExit -> exitOffset
                    }
                    PackedOffset(offset)
                }
                slideTransition.animate(slideSpec, slideOffsetByState).value.packedValue
            } else {
                0L
            }
            // The child is aligned from its full size into the animated size, then the slide
            // offset is added; with no captured alignment only the slide applies.
            val alignment = currentAlignment
            val placementOffset = PackedOffset.plus(
                if (alignment != null) alignment.align(currentSize, targetSize, LayoutDirectionKind.Ltr) else 0L,
                slideOffset,
            )
            return scope.layout((targetSize shr 32).toInt(), (0xffffffffL and targetSize).toInt(), emptyMap()) { placementScope ->
                val combinedOffset = OffsetPacking.pack(
                    (placementOffset shr 32).toInt() + (alignmentOffset shr 32).toInt(),
                    (placementOffset and 0xffffffffL).toInt() + (alignmentOffset and 0xffffffffL).toInt(),
                )
                MeasuredPlaceable.Placement.prepare(placementScope, placeable)
                // The child's own placement offset is added on top of the combined offset, and the
                // layer block built before measuring is applied.
                placeable.placeAt(PackedOffset.plus(combinedOffset, placeable.placementOffset), 0.0f, layerBlock)
            }
        }
        // When disabled, the child is measured and placed at the origin with its own size and no
        // animation.
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height, emptyMap()) { placementScope ->
            MeasuredPlaceable.Placement.place(placementScope, placeable, 0, 0)
        }
    }
}

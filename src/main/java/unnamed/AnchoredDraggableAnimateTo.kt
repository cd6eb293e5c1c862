package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.material.AnchoredDraggableState
import kotlin.jvm.internal.Ref

/**
     * Animates to the anchor of [targetValue], starting from the current offset (or 0 if the
     * offset is not known yet).
     *
     * @param targetValue The value whose anchor to animate to.
     * @param velocity The velocity to start the animation with.
     */
    internal suspend fun <T> AnchoredDraggableState<T>.animateTo(
        targetValue: T,
        velocity: Float,
    ) {
        // The block only runs when the latest target has an anchor; otherwise no animation starts.
        anchoredDrag(targetValue = targetValue) { anchors, latestTarget ->
            val targetOffset = anchors.positionOf(latestTarget)
            // A NaN position means the latest target has no anchor, so nothing is animated.
            if (!targetOffset.isNaN()) {
                val currentOffset = offset
                // An unknown offset is NaN, so the animation starts from 0 instead.
                val startedFromOffset = if (currentOffset.isNaN()) 0f else currentOffset
                // Each animation frame updates this with the value it dragged to.
                val lastAnimatedFrom = Ref.FloatRef()
                lastAnimatedFrom.element = startedFromOffset
                animate(
                    startedFromOffset,
                    targetOffset,
                    velocity,
                    animationSpec,
                    AnchoredDraggableAnimateToStep(this, lastAnimatedFrom),
                )
            }
        }
    }

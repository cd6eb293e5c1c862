/*
 * Tracks a looping scroll progress, where currentOffset moves between the bounds of animationSpec
 * and currentIndex counts passes, all kept in Compose state. animate and snapTo run AnimateBlock
 * or SnapBlock through a shared PriorityMutex and hand this instance to them. onFrame advances the
 * offset by elapsed frame time, wraps into the next pass when it crosses a bound, and finishes at
 * targetIndex.
 */
package unnamed

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ScrollAnimationState internal constructor() : ProgressState {
    private var isInProgress by mutableStateOf(false)

    private val currentOffsetState = mutableStateOf(0f)

    private val currentIndexState = mutableStateOf(1)

    private val targetIndexState = mutableStateOf(1)

    private val animationSpecState = mutableStateOf<SpeedRange?>(null)

    private val playbackScaleState = mutableStateOf(1f)

    private val rangeSpecState = mutableStateOf<ScrollRange?>(null)

    private val startTimeState = mutableStateOf(Long.MIN_VALUE)

    /** Offset at which a pass ends: the lower bound when playing backwards, else the upper bound. */
    private val totalScrollDistance by derivedStateOf {
        // Without a range spec the end offset is 0. A missing animationSpec gives bounds of 0 and
        // 1, the same defaults that onFrame uses.
        if (rangeSpec == null) {
            return@derivedStateOf 0f
        }
        when (playbackScale < 0) {
            true -> animationSpec?.lowerBound() ?: 0f
            false -> animationSpec?.upperBound() ?: 1f
        }
    }

    /**
     * Uses exact float equality, which holds after onFrame finishes because it writes
     * totalScrollDistance itself.
     */
    private val isAtEnd by derivedStateOf {
        currentIndex == targetIndexState.value && currentOffset == totalScrollDistance
    }

    private val mutex = PriorityMutex()

    override val playbackScale: Float
        get() = playbackScaleState.value

    override val value: Float
        get() = currentOffset

    override val currentOffset: Float
        get() = currentOffsetState.value

    override val currentIndex: Int
        get() = currentIndexState.value

    override suspend fun animate(
        rangeSpec: ScrollRange,
        index: Int,
        targetIndex: Int,
        playbackScale: Float,
        startOffset: Float,
        options: PlaybackOptions
    ) {
        mutex.mutate(AnimateBlock(this, index, targetIndex, playbackScale, rangeSpec, startOffset, options, null))
    }

    override suspend fun snapTo(rangeSpec: ScrollRange, offset: Float, resetStartTime: Boolean) {
        mutex.mutate(SnapBlock(this, rangeSpec, offset, resetStartTime, null))
    }

    override val rangeSpec: ScrollRange?
        get() = rangeSpecState.value

    override val animationSpec: SpeedRange?
        get() = animationSpecState.value

    fun setCurrentIndex(index: Int) {
        currentIndexState.value = index
    }

    fun setCurrentOffset(offset: Float) {
        currentOffsetState.value = offset
    }

    /**
     * Advances the offset by the time since the previous frame. Returns false once
     * [targetIndex] passes have been completed.
     */
    private fun onFrame(targetIndex: Int, frameTimeNanos: Long): Boolean {
        // With no range spec nothing changes, and the not-finished result true is returned.
        val range = rangeSpec ?: return true
        // The first frame after startTimeState is Long.MIN_VALUE yields a delta of 0. Each frame
        // time is stored for the next call.
        val frameDelta = if (startTimeState.value == Long.MIN_VALUE) 0L else frameTimeNanos - startTimeState.value
        startTimeState.value = frameTimeNanos
        val minOffset = animationSpec?.lowerBound() ?: 0f
        val maxOffset = animationSpec?.upperBound() ?: 1f
        // Nanoseconds are cut down to whole milliseconds first; for example, 16_666_667 ns becomes
        // 16 before being divided by the duration.
        val progressDelta = frameDelta / 1_000_000 / range.durationMillis()
        val step = playbackScale * progressDelta
        // overshoot is how far the step would carry the offset past the end bound in the playing
        // direction. A negative value means the step stays inside the pass.
        val overshoot = if (playbackScale < 0f) {
            minOffset - (currentOffset + step)
        } else {
            currentOffset + step - maxOffset
        }
        if (overshoot < 0f) {
            setCurrentOffset(currentOffset.coerceIn(minOffset, maxOffset) + step)
        } else {
            val span = maxOffset - minOffset
            // Example with bounds 0 to 1, playing forward, offset 0.9 and step 0.3: overshoot is
            // 0.2, fullPasses is 0 and passes is 1. With currentIndex 1 and targetIndex 3, the
            // index becomes 2 and the offset becomes 0.2.
            val fullPasses = (overshoot / span).toInt()
            val passes = fullPasses + 1
            // When the last allowed pass would be exceeded, for example index 3, passes 1 and
            // target 3, the offset is pinned to the end bound and false is returned.
            if (currentIndex + passes > targetIndex) {
                setCurrentOffset(totalScrollDistance)
                setCurrentIndex(targetIndex)
                return false
            }
            setCurrentIndex(currentIndex + passes)
            val remainder = overshoot - fullPasses * span
            // Playing backwards re-enters from the upper bound; playing forwards re-enters from
            // the lower bound.
            setCurrentOffset(if (playbackScale < 0f) maxOffset - remainder else minOffset + remainder)
        }
        return true
    }
}

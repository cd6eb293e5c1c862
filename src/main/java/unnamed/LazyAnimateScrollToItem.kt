/*
 * Animates a lazy list toward an item index as a suspend lambda run in a float animation scope. It
 * animates in bounded steps, each driven by a ScrollStepObserver that scrolls by the animated
 * delta, and loops until an observer marks the scroll finished. Once the item is visible, an
 * ItemFoundException carries its distance and the current animation out of the loop, and a final
 * ScrollEndObserver animation scrolls exactly that distance before snapping to the index. Holders
 * for the loop flag, step counter and animation state are shared with the observers so they can
 * steer the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class LazyAnimateScrollToItem(
    private val index: Int,
    private val density: Density,
    private val state: LazyListState,
    continuation: Continuation<Any?>?
) : SuspendLambda(
    2,
    continuation
) {
    /**
     * Receives the animation scope passed to create; invokeSuspend casts it back.
     */
    private var scope: Any? = null

    override suspend fun invoke(
        scope: FloatAnimationScope,
        continuation: Continuation<Any?>?
    ): Any? = create(
        continuation,
        scope
    ).invokeSuspend(Result.success(Unit))

    /**
     * Builds a fresh instance per run, copying the constructor arguments and storing the scope
     * value.
     */
    override fun create(continuation: Continuation<Any?>?, value: Any?): LazyAnimateScrollToItem {
        val ry = LazyAnimateScrollToItem(
            index,
            density,
            state,
            continuation
        )
        ry.scope = value
        return ry
    }

    override suspend fun invokeSuspend(result: Any?): Any? {
        val scrollScope = scope as FloatAnimationScope
        // A negative index fails fast with IllegalArgumentException before any scrolling.
        require(index >= 0.0f) { "Index should be non-negative ($index)" }
        try {
            // The Dp constants are converted to pixels once per run with the given density.
            val targetDistance = density.toPx(TargetDistance)
            val boundDistance = density.toPx(BoundDistance)
            val minimumDistance = density.toPx(MinimumDistance)
            val loop = BooleanHolder()
            loop.value = true
            val animation = Holder2<AnimationState<Float, AnimationVector1D>>()
            animation.value = AnimationState(0f)
            // An already visible item skips the stepping loop and goes straight to the final
            // precise scroll.
            if (isItemVisible(state, index)) {
                throw ItemFoundException(state.distanceTo(index).roundToInt(), animation.value)
            }
            // Direction is fixed at the start: forward when the target lies after the first
            // visible item.
            val forward = index > state.firstVisibleIndex
            val loops = IntHolder()
            loops.value = 1
            // The loop ends when an observer clears loop.value, when an exception leaves it, or
            // when the list has no items.
            while (loop.value && state.itemCount > 0) {
                val expectedDistance = state.distanceTo(index)
                // Each step aims at most targetDistance; closer targets use the remaining distance
                // but not less than minimumDistance, so with targetDistance 2500, minimumDistance
                // 50 and 30 px left, the step is 50.
                val target = if (abs(expectedDistance) < targetDistance) {
                    val distance = max(abs(expectedDistance), minimumDistance)
                    if (forward) distance else -distance
                } else {
                    if (forward) targetDistance else -targetDistance
                }
                // Each step restarts the value at zero while keeping the velocity, so a
                // still-moving animation continues smoothly into the next step.
                animation.value = animation.value.copy(value = 0f)
                val previousValue = ScrollDeltaHolder()
                animation.value.animateTo(
                    target,
                    sequentialAnimation = animation.value.velocity != 0f,
                    block = ScrollStepObserver(
                        state,
                        index,
                        target,
                        previousValue,
                        scrollScope,
                        loop,
                        forward,
                        boundDistance,
                        loops,
                        animation
                    )
                )
                // The step counter lets the observer jump ahead after repeated passes.
                loops.value++
            }
        } catch (itemFound: ItemFoundException) {
            // The target item became visible: finish with a precise scroll to its offset
            val animation = itemFound.animation.copy(value = 0f)
            // The offset is the rounded pixel distance to the item measured when it became
            // visible.
            val target = itemFound.offset.toFloat()
            val previousValue = ScrollDeltaHolder()
            animation.animateTo(
                target,
                sequentialAnimation = animation.velocity != 0f,
                block = ScrollEndObserver(target, previousValue, scrollScope)
            )
            // After the final animation the list is snapped to the index itself.
            state.scrollTo(index)
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun isBeyondTarget(
            forward: Boolean,
            state: LazyListState,
            index: Int
        ): Boolean =
            if (forward)
                /**
                 * Forward, the target is passed when a later item is first, or the target is first
                 * with a positive offset; backward mirrors this with an earlier item or a negative
                 * offset.
                 */
                state.firstVisibleIndex > index || state.firstVisibleIndex == index && state.firstVisibleOffset > 0
            else
                state.firstVisibleIndex < index || state.firstVisibleIndex == index && state.firstVisibleOffset < 0
    }
}

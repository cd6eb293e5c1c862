/*
 * Serves as a callback that receives a nanosecond timestamp, builds an AnimationRun from the
 * stored initial value toward the plan's target, hands it to AnimationFrames.doFrame for the first
 * frame, and then stores it in the shared holder.
 */
package unnamed

class AnimatedValueBlock(
    private val resultHolder: Holder<AnimationRun<Any?, Any?>>,
    private val initialValue: Any?,
    private val floatSpec: AnimationPlan<Any?, Any?>,
    private val vectorizer: ValueVector,
    private val animationState: AnimationProgress<Any?, Any?>,
    private val snapThreshold: Float,
    private val onFinished: Function1<AnimationRun<Any?, Any?>, Unit>,
) : Function1<Long, Unit> {
    override fun invoke(nanos: Long) {
        val nano = nanos.toLong()
        val converter = floatSpec.typeConverter()
        val targetValue = floatSpec.targetValue()
        val onCancel = StateCallback(2, animationState)
        // The same timestamp is passed in both time positions of the run.
        val animation = AnimationRun(
            initialValue,
            converter,
            vectorizer,
            nano,
            targetValue,
            nano,
            onCancel,
        )
        AnimationFrames.doFrame(
            animation,
            nano,
            snapThreshold,
            floatSpec,
            animationState,
            onFinished,
        )
        // Assigned only after doFrame returns, so the holder never shows a run whose first frame
        // has not been handled.
        resultHolder.value = animation
    }
}

package unnamed

class AnimatedScaleCoroutine(
    val animatable: ElevationAnimatable<Float, AnimationVector1D>,
    val visible: Boolean,
    val animationSpec: DurationEasingSpec<Float>
) {
    suspend fun invokeSuspend() {
        // Hidden shrinks to 80% scale rather than zero, and visible returns to full size.
        val target = if (visible) 1.0f else 0.8f
        animatable.animateTo(target, animationSpec)
    }
}

/*
 * Tracks active interactions on a component and animates an overlay alpha that is drawn as a
 * tinted circle. handleInteraction keeps a list of start events and removes one when an event
 * referencing it arrives. It then animates alpha toward the theme value for the newest remaining
 * event, or back to zero when none remain. draw reads the animated alpha on each call and paints
 * nothing while that alpha is zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * themeProvider is called each time the newest interaction changes, so alpha targets follow the
 * current theme values.
 */
class StateLayer(val themeProvider: () -> AlphaLevels, val enabled: Boolean) {

    val alpha: AnimatableValue<Float, FloatVector> = Animatables.create(0f)
    /**
     * Start events in arrival order; the last entry decides the overlay alpha.
     */
    val interactions = ArrayList<InteractionEvent>()
    /**
     * The interaction the alpha last animated for; it is compared with the newest entry so no
     * animation is launched when nothing changed.
     */
    var currentInteraction: InteractionEvent? = null

    fun draw(drawScope: DrawingScope, rippleAlpha: Float, color: Long) {
        val alphaValue: Float = (alpha.currentValue as Number).toFloat()
        if (alphaValue > 0f) {
            val colorWithAlpha = Color.copyWithAlpha(alphaValue, color)
            // When enabled, drawing is clipped to the layer's width and height; the canvas is
            // saved first and restored in finally, so the clip does not outlive this draw even if
            // drawing throws.
            if (enabled) {
                val size = drawScope.size()
                val width: Float = PointValue.getWidth(size)
                val height: Float = PointValue.getHeight(size)
                val drawContext: CanvasDrawer.DrawingContext = drawScope.getDrawContext()
                val canvas = drawContext.size()
                drawContext.canvasWrapper().save()
                try {
                    drawContext.transform.clipRect(0f, 0f, width, height, 1)
                    CircleDrawing.drawCircleDefaults(drawScope, colorWithAlpha, rippleAlpha, 0L, null, 124)
                } finally {
                    CollectionsHelper.restore(drawContext, canvas)
                }
            } else {
                CircleDrawing.drawCircleDefaults(drawScope, colorWithAlpha, rippleAlpha, 0L, null, 124)
            }
        }
    }

    fun handleInteraction(interaction: InteractionEvent, scope: CoroutineScope) {
        val isDrag = interaction is DragStart
        // Unknown interaction types return early, leaving both the list and the alpha untouched.
        when {
            isDrag -> interactions.add(interaction)
            // These types carry a reference to an earlier start event, which is removed so the
            // list keeps only interactions still in progress.
            interaction is ProviderHolder -> interactions.remove(interaction.delegate)
            interaction is FocusStart -> interactions.add(interaction)
            interaction is RepositoryHolder -> interactions.remove(interaction.repository)
            interaction is DefaultInteractionEventImplementation -> interactions.add(interaction)
            interaction is ReleaseHolder -> interactions.remove(interaction.source)
            interaction is ListenerWrapper -> interactions.remove(interaction.delegate)
            else -> return
        }
        val last = CollectionUtils2.last(interactions) as InteractionEvent?
        if (currentInteraction != last) {
            if (last != null) {
                val themeValue = themeProvider()
                // For example, a press followed by a focus leaves focus last, so alpha animates to
                // focusedAlpha over a 45 tween; removing the focus makes the press last again, and
                // alpha moves to pressedAlpha.
                val targetAlpha = when (last) {
                    is DragStart -> themeValue.draggedAlpha
                    is FocusStart -> themeValue.focusedAlpha
                    is DefaultInteractionEventImplementation -> themeValue.pressedAlpha
                    else -> 0f
                }
                val animationSpec: TweenAnimation<Float> = when (last) {
                    is DragStart -> RippleAnimations.defaultSpec
                    is FocusStart -> TweenAnimation(45, easing = EasingCurves.defaultEasing)
                    is DefaultInteractionEventImplementation -> TweenAnimation(45, easing = EasingCurves.defaultEasing)
                    else -> RippleAnimations.defaultSpec
                }
                // Each change launches a new animation job in the caller's scope.
                scope.launchJob { AlphaAnimationJob(this@StateLayer, targetAlpha, animationSpec).run() }
            } else {
                // With the list empty, the fade-out spec depends on the interaction that was
                // current before: a press fades over 150, and any other uses the default ripple
                // spec.
                val animationSpec: TweenAnimation<Float> = when (currentInteraction) {
                    is DragStart -> RippleAnimations.defaultSpec
                    is FocusStart -> RippleAnimations.defaultSpec
                    is DefaultInteractionEventImplementation -> TweenAnimation(150, easing = EasingCurves.defaultEasing)
                    else -> RippleAnimations.defaultSpec
                }
                scope.launchJob { alpha.animateTo(0f, animationSpec) }
            }
            // Updated after the launch, so the next call compares against this newest entry.
            currentInteraction = last
        }
    }
}

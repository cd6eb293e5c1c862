/*
 * Moves a card's elevation animatable toward its target in one suspending step. Nothing happens
 * when it is already there, and it snaps when animation is disabled. Otherwise
 * PopupAnimations.animateScale runs with the interaction matching the current elevation and with
 * the new interaction.
 */
package unnamed

class CardElevationAnimation(private val elevationAnimatable: AnimatableValue<Dp, AnimationVector1D>,
                             private val targetElevation: Dp,
                             private val animateEnabled: Boolean,
                             private val cardElevation: CardElevation,
                             private val interactionSource: ElevationInteraction?) {

    suspend fun invokeSuspend() {
        if (elevationAnimatable.value != targetElevation) {
            if (!animateEnabled) {
                elevationAnimatable.snapTo(targetElevation)
                return
            } else {
                val target = elevationAnimatable.value
                // The interaction the elevation is currently animating from
                val gt: ElevationInteraction? = when {
                    // The checks run in order against each elevation level, so when two levels are
                    // equal the earlier branch wins; a value matching none gives null.
                    target == cardElevation.pressedElevation -> PressInteractions.Press(0L)
                    target == cardElevation.hoveredElevation -> HoverEnterInteraction()
                    target == cardElevation.focusedElevation -> FocusGainedInteraction()
                    target == cardElevation.draggedElevation -> DragStartInteraction()
                    else -> null
                }
                PopupAnimations.animateScale(elevationAnimatable, targetElevation, gt, interactionSource)
                return
            }
        } else {
            return
        }
    }
}

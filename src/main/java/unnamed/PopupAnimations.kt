/*
 * Chooses how a Dp scale value moves when an interaction starts or ends. A started interaction
 * uses a short linear tween. An ended one uses an eased tween of 120 or 150 ms, depending on its
 * kind. Anything else jumps straight to the target.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.unit.Dp

private val defaultSpec: TweenSpec<Dp> = TweenSpec(
    durationMillis = 120,
    easing = LinearEasing,
)

/**
 * Both eased specs share one curve and differ only in duration, 150 ms against 120 ms.
 */
private val slowSpec: TweenSpec<Dp> = TweenSpec(
    durationMillis = 150,
    easing = CubicBezierEasing(
        a = 0.4F,
        b = 0.0f,
        c = 0.6f,
        d = 1.0f
    )
)

private val fastSpec: TweenSpec<Dp> =
    TweenSpec(
        durationMillis = 120,
        easing = CubicBezierEasing(
            a = 0.4F,
            b = 0.0f,
            c = 0.6f,
            d = 1.0f
        )
    )


suspend fun Animatable<Dp, *>.animateScale(
    targetValue: Dp,
    exit: Interaction?,
    enter: Interaction?
) {
    // An enter interaction wins over an exit one. For example, enter = null with exit =
    // HoverInteraction.Enter gives fastSpec. An enter of an unlisted kind gives null, even when
    // exit is set.
    val animationSpec = when {
        enter != null -> {
            when (enter) {
                is PressInteraction.Press, is DragInteraction.Start, is HoverInteraction.Enter, is FocusInteraction.Focus -> defaultSpec
                else -> null
            }
        }
        exit != null -> {
            when (exit) {
                is PressInteraction.Press, is DragInteraction.Start -> slowSpec
                is HoverInteraction.Enter -> fastSpec
                is FocusInteraction.Focus -> slowSpec
                else -> null
            }
        }
        else -> null
    }
    // With no spec, snapTo sets the value at once, with no animation.
    animationSpec?.let { animateTo(targetValue = targetValue, animationSpec = it) } ?: snapTo(targetValue)
}

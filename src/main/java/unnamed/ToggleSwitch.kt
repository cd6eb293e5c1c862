/*
 * Draws a tri-state switch on a Canvas, with state flowing down three composables. BooleanSwitch
 * maps a Boolean to On or Off and calls SwitchContent with no click handler. SwitchContent adds
 * toggling, a ripple and a minimum touch size only when onClick is given. SwitchTrack animates
 * alphas and colours between states and passes them, with a remembered ToggleDrawCache, to
 * ToggleCanvasDrawer.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

/**
 * Each is used below as dp: ThumbSize is the ripple radius, TrackPadding the canvas size and
 * ThumbPadding the inner padding.
 */
val ThumbSize = 24f
val ThumbPadding = 2.0f
val TrackPadding = 20f
/**
 * TrackBorder and ThumbBorder both resolve to ThumbPadding's 2.0.
 */
val TrackBorder = ThumbPadding
val ThumbBorder = TrackBorder

/**
 * Because onClick is null here, the switch gets no toggling, ripple or minimum touch size.
 */
@Composable
fun BooleanSwitch(
    checked: Boolean,
    modifier: Modifier,
    colors: ButtonColors,
) = with(ToggleableState.On.takeIf { checked } ?: ToggleableState.Off) {
    SwitchContent(this, null, modifier, colors)
}

@Composable
fun SwitchTrack(
    state: ToggleableState,
    modifier: Modifier,
    colors: ButtonColors,
) {
    val transition = updateTransition(targetState = state, label = null)

    // Thumb alpha is 1 for On and Indeterminate and 0 for Off. Leaving Off fades in over 100 ms,
    // entering Off jumps after a 100 ms delay, and On to Indeterminate uses a spring.
    val thumbAlpha = transition.animateFloat(
        transitionSpec = {
            when {
                initialState == ToggleableState.Off -> tween(durationMillis = 100)
                targetState == ToggleableState.Off -> snap(delayMillis = 100)
                else -> spring()
            }
        }
    ) {
        when (it) {
            ToggleableState.On -> 1.0f
            ToggleableState.Off -> 0.0f
            ToggleableState.Indeterminate -> 1.0f
        }
    }

    // Track alpha is 1 only for Indeterminate. Leaving Off snaps at once, entering Off snaps after
    // 100 ms, and other changes fade over 100 ms.
    val trackAlpha = transition.animateFloat(
        transitionSpec = {
            when {
                initialState == ToggleableState.Off -> snap()
                targetState == ToggleableState.Off -> snap(delayMillis = 100)
                else -> tween(durationMillis = 100)
            }
        }
    ) {
        when (it) {
            ToggleableState.On -> 0.0f
            ToggleableState.Off -> 0.0f
            ToggleableState.Indeterminate -> 1.0f
        }
    }

    // Created once and kept across recompositions at this call site, so the drawer can reuse it.
    val drawCache = remember { ToggleDrawCache(0) }

    // Colour a is used except in Off, which uses b; moving to Off takes 100 ms and other moves
    // take 50 ms.
    val thumbColor = animateColorAsState(
        targetValue = if (state == ToggleableState.Off) colors.b else colors.a,
        animationSpec = tween(durationMillis = if (state == ToggleableState.Off) 100 else 50)
    )

    // On and Off share colour c, and only Indeterminate switches to d.
    val borderColor = animateColorAsState(
        targetValue = when (state) {
            ToggleableState.On, ToggleableState.Off -> colors.c
            ToggleableState.Indeterminate -> colors.d
        },
        animationSpec = tween(durationMillis = if (state == ToggleableState.Off) 100 else 50)
    )

    // Follows the same c/d pattern as the border, using colours e and f.
    val iconColor = animateColorAsState(
        targetValue = when (state) {
            ToggleableState.On, ToggleableState.Off -> colors.e
            ToggleableState.Indeterminate -> colors.f
        },
        animationSpec = tween(durationMillis = if (state == ToggleableState.Off) 100 else 50)
    )

    // The canvas is centred and forced to 20 dp whatever the incoming constraints. The draw lambda
    // is keyed on the State objects rather than on their values.
    Canvas(
        modifier = modifier
            .wrapContentSize(Alignment.Center)
            .requiredSize(TrackPadding.dp),
        onDraw = remember(borderColor, iconColor, thumbColor, thumbAlpha, trackAlpha) {
            ToggleCanvasDrawer(drawCache, borderColor, iconColor, thumbColor, thumbAlpha, trackAlpha)
        }
    )
}

@Composable
fun SwitchContent(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    colors: ButtonColors,
) {

    // Toggling with an unbounded ripple is added only when there is a click handler.
    val toggleModifier = if (onClick != null) {
        Modifier.triStateToggleable(
            state = state,
            interactionSource = null,
            indication = rememberRipple(bounded = false, radius = ThumbSize.dp),
            enabled = true,
            role = Role.Checkbox,
            onClick = onClick,
        )
    } else {
        Modifier
    }

    // The minimum touch target is enforced only for a clickable switch.
    val sizeModifier = if (onClick != null) {
        Modifier.minimumInteractiveComponentSize()
    } else {
        Modifier
    }


    // Order matters: the caller's modifier comes first, then minimum size, then toggling, and the
    // 2 dp padding sits innermost around the canvas.
    SwitchTrack(
        state ,
        modifier.then(sizeModifier).then(toggleModifier).padding(ThumbPadding.dp),
        colors = colors
    )
}

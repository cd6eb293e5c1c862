/*
 * Picks a component elevation from its enabled flag and the interactions an interaction source
 * reports, and animates toward it. rememberElevation collects the source's events into a
 * remembered list of active interactions, derives a target from the latest entry, and returns the
 * state of an Animatable that follows that target. Without a source it returns a fixed state
 * holding the default elevation. equals and hashCode compare the elevation fields, so instances
 * behave as values.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

class ComponentElevation(
    val defaultElevation: Dp,
    val pressedElevation: Dp,
    val focusedElevation: Dp,
    val hoveredElevation: Dp,
    val draggedElevation: Dp,
    val disabledElevation: Dp,
) {
    @Composable
    fun rememberElevation(enabled: Boolean, interactionSource: InteractionSource?): State<Dp> {
        if (interactionSource == null) {
            return remember { mutableStateOf(defaultElevation) }
        } else {
            // Started interactions are appended and removed when they end, so the most recent
            // one still active decides the target.
            val interactions = remember { mutableStateListOf<Interaction>() }
            // Keyed on the source, so collection restarts whenever a different source is passed
            // in.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    when (it) {
                        is HoverInteraction.Enter -> interactions.add(it)
                        is HoverInteraction.Exit -> interactions.remove(it.enter)
                        is FocusInteraction.Focus -> interactions.add(it)
                        is FocusInteraction.Unfocus -> interactions.remove(it.focus)
                        is PressInteraction.Press -> interactions.add(it)
                        is PressInteraction.Release -> interactions.remove(it.press)
                        is PressInteraction.Cancel -> interactions.remove(it.press)
                        is DragInteraction.Start -> interactions.add(it)
                        is DragInteraction.Stop -> interactions.remove(it.start)
                        is DragInteraction.Cancel -> interactions.remove(it.start)
                    }
                }
            }
            // Only the latest active interaction counts, and its kind picks the elevation. For
            // example, hover then press gives the pressed elevation, while press then hover gives
            // the hovered one.
            val interaction = interactions.lastOrNull()
            val target = when {
                // Disabled wins over any interaction; with no active interaction the default
                // applies.
                !enabled -> disabledElevation
                interaction is PressInteraction.Press -> pressedElevation
                interaction is HoverInteraction.Enter -> hoveredElevation
                interaction is FocusInteraction.Focus -> focusedElevation
                interaction is DragInteraction.Start -> draggedElevation
                else -> defaultElevation
            }
            // The Animatable is created once with the first target, and later targets reach it
            // through the effect below rather than by recreating it.
            val animatable = remember { Animatable(target, Dp.VectorConverter) }
            // Relaunched on each target change, which cancels a running animation and moves on
            // toward the newest target.
            LaunchedEffect(target) { animatable.animateTo(target) }
            return animatable.asState()
        }
    }

    // draggedElevation takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ComponentElevation) return false
        if (defaultElevation != other.defaultElevation) return false
        if (pressedElevation != other.pressedElevation) return false
        if (focusedElevation != other.focusedElevation) return false
        if (hoveredElevation != other.hoveredElevation) return false
        if (disabledElevation != other.disabledElevation) return false
        return true
    }

    /**
     * Combines exactly the fields equals compares, so equal instances hash equally; each step
     * multiplies the running result by 31 before adding the next field.
     */
    override fun hashCode(): Int {
        var result = defaultElevation.hashCode()
        result = 31 * result + pressedElevation.hashCode()
        result = 31 * result + focusedElevation.hashCode()
        result = 31 * result + hoveredElevation.hashCode()
        result = 31 * result + disabledElevation.hashCode()
        return result
    }
}

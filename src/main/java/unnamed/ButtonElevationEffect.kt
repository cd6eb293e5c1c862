/*
 * Composable effect that launches a coroutine collecting interactionSource's interactions through
 * an InteractionCollector built over interactions. LaunchedEffect cancels and restarts the
 * collection whenever interactionSource changes.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
internal fun ButtonElevationEffect(
    interactionSource: InteractionSource,
    interactions: SnapshotStateList<GT0>
) {
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(InteractionCollector(interactions))
    }
}

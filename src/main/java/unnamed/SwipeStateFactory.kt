package unnamed

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.unit.Density

/**
 * Returns a factory that creates a new [SwipeToDismissBoxState] instance.
 *
 * @param value The starting value of the [SwipeToDismissBoxState].
 * @param density The density associated with the [SwipeToDismissBoxState].
 * @param confirmValueChange A predicate that can be used to disallow value changes.
 * @param positionalThreshold The positional threshold for the given total distance.
 */
fun SwipeToDismissState(
    value: SwipeToDismissBoxValue,
    density: Density,
    confirmValueChange: (SwipeToDismissBoxValue) -> Boolean,
    positionalThreshold: (totalDistance: Float) -> Float,
): () -> SwipeToDismissBoxState = {
    SwipeToDismissBoxState(value, density, confirmValueChange, positionalThreshold)
}

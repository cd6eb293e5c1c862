package unnamed

import androidx.compose.material3.SwipeToDismissBoxState as DismissState
import androidx.compose.material3.SwipeToDismissBoxValue as SwipeToDismissValue
import androidx.compose.ui.unit.Density

/**
 * Returns a factory that creates a new [DismissState] instance.
 *
 * @param value The starting value of the [DismissState].
 * @param density The density associated with the [DismissState].
 * @param confirmValueChange A predicate that can be used to disallow value changes.
 * @param positionalThreshold The positional threshold for the given total distance.
 */
fun SwipeToDismissState(
    value: SwipeToDismissValue,
    density: Density,
    confirmValueChange: (SwipeToDismissValue) -> Boolean,
    positionalThreshold: (totalDistance: Float) -> Float,
): () -> DismissState = {
    DismissState(value, density, confirmValueChange, positionalThreshold)
}

/*
 * Defines a shared duration-and-easing spec, and a composable that remembers a FloatingState,
 * rebuilt only when bounded or radius change.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val defaultSpring: DurationEasingSpec<Float> = DurationEasingSpec(15, Easings.defaultEasing, 2)

@Composable
fun rememberFloatingState(bounded: Boolean, radius: Float, color: Long): FloatingState {
    val rememberState: ValueState = rememberState(Color(color))
    return remember(bounded, radius) {
        FloatingState(bounded, radius, rememberState)
    }
}

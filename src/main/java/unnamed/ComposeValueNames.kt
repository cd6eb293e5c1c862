package unnamed

import androidx.compose.ui.graphics.Color

// Compose state, unit and graphics types under the names this code uses for them.

typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
typealias DensityConversions = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
typealias AnimationVector1D = androidx.compose.animation.core.AnimationVector1D
typealias Constraints = androidx.compose.ui.unit.Constraints
typealias ColorValue = Color

fun androidx.compose.ui.unit.Constraints.Companion.minWidth(constraints: Constraints) = constraints.minWidth
fun androidx.compose.ui.unit.Constraints.Companion.maxWidth(constraints: Constraints) = constraints.maxWidth
fun androidx.compose.ui.unit.Constraints.Companion.minHeight(constraints: Constraints) = constraints.minHeight
fun androidx.compose.ui.unit.Constraints.Companion.maxHeight(constraints: Constraints) = constraints.maxHeight
fun androidx.compose.ui.graphics.Color.Companion.withAlpha(alpha: Float, color: Color) = color.copy(alpha = alpha)
typealias ChangedFlags = ChangedBits
typealias ComposeFlags = ChangedBits

fun androidx.compose.ui.Modifier.p(other: androidx.compose.ui.Modifier) = then(other)

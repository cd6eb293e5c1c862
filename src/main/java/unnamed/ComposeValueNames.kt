package unnamed

// Compose state, unit, layout and graphics types under the names this code uses for them (some
// are the library's own names, used here without their import).

typealias Density = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
typealias Constraints = androidx.compose.ui.unit.Constraints
typealias AnimationVector1D = androidx.compose.animation.core.AnimationVector1D
typealias Color = androidx.compose.ui.graphics.Color
typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras

fun androidx.compose.ui.unit.Constraints.Companion.minWidth(constraints: Constraints) = constraints.minWidth
fun androidx.compose.ui.unit.Constraints.Companion.maxWidth(constraints: Constraints) = constraints.maxWidth
fun androidx.compose.ui.unit.Constraints.Companion.minHeight(constraints: Constraints) = constraints.minHeight
fun androidx.compose.ui.unit.Constraints.Companion.maxHeight(constraints: Constraints) = constraints.maxHeight
fun androidx.compose.ui.unit.Constraints.Companion.minWidth(constraints: Long) = Constraints(constraints).minWidth
fun androidx.compose.ui.unit.Constraints.Companion.maxWidth(constraints: Long) = Constraints(constraints).maxWidth
fun androidx.compose.ui.unit.Constraints.Companion.minHeight(constraints: Long) = Constraints(constraints).minHeight
fun androidx.compose.ui.unit.Constraints.Companion.maxHeight(constraints: Long) = Constraints(constraints).maxHeight
fun androidx.compose.ui.graphics.Color.Companion.withAlpha(alpha: Float, color: Color) = color.copy(alpha = alpha)
/** `Modifier.a.a`: the empty Modifier companion. */
val androidx.compose.ui.Modifier.Companion.a: androidx.compose.ui.Modifier.Companion get() = this
fun androidx.compose.ui.Modifier.p(other: androidx.compose.ui.Modifier) = then(other)
/** `Dp.format(x)` is Dp's toString of the raw value ("4.0.dp"). */
fun androidx.compose.ui.unit.Dp.Companion.format(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()

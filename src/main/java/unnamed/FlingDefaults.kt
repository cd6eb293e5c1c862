/*
 * Exposes the platform scroll friction and a composable that remembers a ValueFactory wrapping
 * FlingAnimation, which is rebuilt only when the density value changes.
 */
package unnamed

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

object FlingDefaults {
    val scrollFriction = ViewConfiguration.getScrollFriction()

    @Composable
    fun <T> rememberFlingBehavior(): DecaySpec<T> {
        val density = LocalDensity.current
        return remember(density.density) { ValueFactory<T>(FlingAnimation(density)) }
    }
}

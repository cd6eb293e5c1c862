/*
 * Offers applyFraction, which delegates to ModifierExtensions2.weight with the fraction and true.
 */
package unnamed

import androidx.compose.ui.Modifier

public interface ModifierExtensions {
    companion object {
        @JvmStatic
        fun applyFraction(modifier: Modifier, fraction: Float): Modifier = ModifierExtensions2.weight(modifier, fraction, true)
    }
}

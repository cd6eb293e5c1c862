/*
 * Gives composables one ParagraphLayoutFactory built from the composition's current font resolver,
 * density and layout direction.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object RememberHelpers {
    @Composable
    fun rememberMealPlanState(): ParagraphLayoutFactory {
        val fontFamilyResolver = CompositionLocals.fontFamilyResolverLocal.current
        val density = CompositionLocals.densityLocal.current
        val layoutDirection = CompositionLocals.layoutDirectionLocal.current

        // Recreated only when one of the keys changes
        return remember(fontFamilyResolver, density, layoutDirection, 8) {
            ParagraphLayoutFactory(fontFamilyResolver, density, layoutDirection)
        }
    }
}

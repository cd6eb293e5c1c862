/*
 * Composable callable that renders NutritionLevelLabel from details' primary and secondary values.
 */
package unnamed

import androidx.compose.runtime.Composable

class CardContent(val details: DetailsState) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		NutritionLevelLabel(details.primary, details.secondary)
	}

}

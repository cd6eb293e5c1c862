/*
 * Holds one shared composable lambda instance that wraps NutritionInfoContent under a fixed key.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object NutritionInfoDefaults {
    val defaultStyle: ComposableLambda = composableLambdaInstance(-660448839, false, NutritionInfoContent)
}

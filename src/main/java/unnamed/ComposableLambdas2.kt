/*
 * Holds three reusable composable lambdas: one draws EmptyState, one draws
 * RecentsEmptyStateBackground, and one emits nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

object ComposableLambdas2 {
        val LambdaOne: @Composable () -> Unit = {
            EmptyState()
        }

        val LambdaTwo: @Composable () -> Unit = {
            RecentsEmptyStateBackground()
        }

        val LambdaThree: @Composable () -> Unit = {
        }
}

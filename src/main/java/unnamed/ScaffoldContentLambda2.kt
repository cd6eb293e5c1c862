/*
 * Wraps composable content so that it uses the body-large style of the given typography as its
 * default text style.
 */
package unnamed

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

val ScaffoldContentLambda2: (Typography, @Composable () -> Unit) -> @Composable () -> Unit =
    { typography, content ->
        {
            ProvideTextStyle(
                value = typography.bodyLarge,
                content = content
            )
        }
    }

/*
 * Captures a container color and composable content, and when invoked renders that content through
 * ThemedContainer with that color.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ThemedContentLambda3(val containerColor: Color, val content: @Composable () -> Unit) :
    () -> Unit {
    @Composable
    override operator fun invoke() {
        ThemedContainer(containerColor, content)
    }
}

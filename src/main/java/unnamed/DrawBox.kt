/*
 * Draws caller-supplied graphics in an empty Spacer: onDraw runs behind it, so the modifier alone
 * sets the size of the drawn area.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

@Composable
fun DrawBox(modifier: Modifier, onDraw: DrawScope.() -> kotlin.Unit)
{
Spacer(modifier.drawBehind(onDraw))
}

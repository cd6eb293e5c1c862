/*
 * Draws the checked or unchecked circle icon inside a clickable SurfaceButton; clicking reports
 * the opposite of checked to onCheckedChange.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

@Composable
fun CircularCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    @Suppress("UNUSED_PARAMETER") enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    ContentWrapper {
        val iconRes =
            if (checked) R.drawable.ic_checked_circular_checkbox else R.drawable.ic_unchecked_circular_checkbox
        val iconSize = 24f
        val sizedModifier = androidx.compose.foundation.layout.h.f(modifier, iconSize, iconSize)
        // Keyed on checked as well as the callback, so the lambda is rebuilt after a toggle; a
        // stale one made while checked was true would keep sending false after the box became
        // unchecked.
        val onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }
        SurfaceButton(onClick, sizedModifier, true) {
            Image(painterResource(iconRes), null)
        }
    }
}

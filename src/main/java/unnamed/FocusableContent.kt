/*
 * Draws a field inside a focusable Box, with an overlay Box on top that paints the border and can
 * take taps. Focus changes write into isSelected, which the overlay reads to choose the border
 * width and colour. isFocused guards a single focus request made on placement when focusOnTap is
 * set. When isClickable is false, the overlay's click handler is enabled and zIndex raises it
 * above FieldContent. When isClickable is true, the overlay's click handler is disabled.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

class FocusableContent(
    val focusRequester: FocusRequester,
    val isSelected: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>,
    val focusOnTap: Boolean,
    val isClickable: Boolean,
    val onClick: (() -> Unit)?,
    val pageContent: PageContent,
    val labelText: State<String>,
    val onValueChange: (String) -> Unit,
    val focusState: ActionListener,
    val maxLines: Int?,
    val onDone: () -> Unit
): (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        Box(
            modifier = Modifier.focusRequester(focusRequester)
                .onFocusChanged(
                    remember(isSelected) {
                        { state: FocusState -> isSelected.value = state.isFocused }
                    }
                )
                .onPlaced(
                    remember(isFocused, focusOnTap) {
                        { _: LayoutCoordinates ->
                            // Requests focus once after the first placement
                            if (focusOnTap && !isFocused.value) {
                                // isFocused is set before requestFocus, so later placements fail
                                // the check in the remembered lambda and do not request focus
                                // again.
                                isFocused.value = true
                                focusRequester.requestFocus()
                            }
                        }
                    }
                )
        ) {
            // Provides LocalFieldColors, built from the theme's colour scheme, to everything
            // composed inside this block.
            CompositionLocalProvider(LocalFieldColors provides MaterialTheme.colorScheme.fieldColors()) {
                FieldContent(pageContent, labelText, onValueChange, focusState, isClickable, maxLines, onDone)
            }
            // Overlay drawing the border and catching taps above the content
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .border(
                        width = if (isSelected.value) 2.dp else 1.dp,
                        brush = SolidColor(
                            if (isSelected.value) {
                                // A selected field gets a 2 dp border in primary1; an unselected
                                // one gets a 1 dp border in text1.
                                LocalColorPalette.current.primary1
                            } else  {
                                LocalColorPalette.current.text1
                            }
                        ),
                        shape = MaterialTheme.shapes.large,
                    )
                    .clip(MaterialTheme.shapes.large)
                    .clickable(
                        enabled = !isClickable,
                        onClick = onClick ?: remember<() -> Unit> { {} }
                    )
                    .matchParentSize()
                    .run { if (!isClickable) zIndex(1f) else this }
            )
        }
    }
}

/*
 * Adds one SelectableTextButton to a row, labelled with the localized feedback popup
 * call-to-action string, that calls onSustainDetails when clicked.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

@Composable
fun RowScope.CompassFeedbackPopupActions(
    onSustainDetails: () -> Unit,
) {
    SelectableTextButton(
        text = stringResource(R.string.compass_macro_feedback_popup_cta),
        modifier = androidx.compose.foundation.layout.h.d(Modifier, 1.0f),
        onClick = onSustainDetails,
    )
}

/*
 * Draws a divider above a padded button inside screen insets; the label comes from the view
 * state's string resource, and a click calls the view model's continue handler.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun ContinueButtonContent(textHolder: ReviewGoalExplainerViewState, viewModel: ReviewGoalExplainerViewModel) {
    Column(modifier = Modifier.screenInsets()) {
        SectionDivider()
        SelectableTextButton(
            text = stringResource(textHolder.buttonTitleResId),
            modifier = Modifier.padding(16.dp),
            onClick = viewModel::onContinueClicked
        )
    }
}

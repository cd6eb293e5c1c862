/*
 * Renders the measurements menu as a full-size sheet with a close icon, plus a clickable row
 * composable for a single menu item. MeasurementsMenuScreen collects the view model's uiState and
 * passes that state, together with the view model, to measurementItems to fill the list. The back
 * handler and the close icon both call onBackPressed, so either way out goes through the same view
 * model method.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel

@Composable
internal fun MeasurementRow(
    item: MenuItem,
    onClick: (MenuItem) -> Unit
) {
    // clickable comes before padding in the chain, so the tap area covers the vertical padding
    // too; tapping the icon, the title or the arrow passes this item to onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(item.iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .size(32.dp)
                .testTag("measurement_icon")
        )
        // weight(1f) gives the title the width left between the two images, which keeps the arrow
        // at the row's end.
        Text(
            text = stringResource(item.titleRes),
            style = LocalTypography.current.rowTextStyle(),
            modifier = Modifier
                .weight(1f)
                .testTag("measurement_name")
        )
        Image(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .testTag("arrow_icon")
        )
    }
}

@Composable
internal fun MeasurementsMenuScreen(viewModel: MeasurementsListViewModel) {
    // collectAsState makes the screen recompose when uiState emits; .value reads the latest
    // emitted state.
    val state = viewModel.uiState.collectAsState().value

    ModalSheetBackHandler(
        onBack = viewModel::onBackPressed,
    )

    ResourceIconButton(
        title = R.string.all_measurements,
        expandable = false,
        icon = R.drawable.ic_close,
        onClick = viewModel::onBackPressed
    ) { paddingValues ->
        MeasurementsList(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalAppColors.current.background,
                    shape = RectangleShape
                )
                .padding(paddingValues),
        ) {
            measurementItems(state, viewModel)
        }
    }
}

/*
 * Shows the data export screen as a scaffold with a centered title, a back button and an empty
 * body.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garvavia.diga.R

@Composable
fun DataExportScreen(onBackPressed: () -> Unit) {
    // Gives ModalSheetBackHandler the same onBackPressed callback as the toolbar button, so both
    // ways out behave alike.
    ModalSheetBackHandler(onBack = { onBackPressed() })
    val modifier = Modifier.semantics { }

    ScaffoldLayout(
        modifier = modifier,
        topBar = {
            TopBar(
                title = stringResource(R.string.diga_data_export_title),
                centerTitle = true,
                navigationIcon = { BackButton(onClick = onBackPressed) }
            )
        },
        containerColor = ColorValues.screenBackground
    ) {
    }
}

/*
 * Alert dialog with only an OK button, whose body is filled by an M21.b call. Clicks from that
 * body go to the Hilt view model's onLibraryClick. Link navigation comes back only through the
 * view model's eventFlow, which a LaunchedEffect collects.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R

@Composable
fun LicencesDialog(
    onNavigateToExternalLink: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val viewModelParentHandler = hiltViewModel<ViewModelState>()

    // Both the outside dismiss request and the OK button call onDismiss, and confirmButton is left
    // empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        modifier = Modifier.padding(16.dp),
        dismissButton = {
            IconTextButton(
                text = stringResource(R.string.ok).uppercase(),
                onClick = onDismiss
            )
        },
        text = {
            M21.b(
                Modifier.fillMaxSize(),
                null,
                null,
                null,
                false,
                false,
                false,
                O21.a(AppColors.libraryBackground, AppColors.libraryContent),
                null,
                null,
                0f,
                { library -> viewModelParentHandler.onLibraryClick(library) }
            )
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )

    // Keyed on Unit, the collection starts once on entering composition and ends on leaving it. A
    // later onNavigateToExternalLink is not picked up, so the first callback stays captured.
    LaunchedEffect(Unit) {
        viewModelParentHandler.eventFlow.collect(LicenceLinkCollector(onNavigateToExternalLink))
    }
}

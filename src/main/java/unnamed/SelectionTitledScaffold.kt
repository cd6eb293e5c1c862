/*
 * Shows SelectionContent inside an enabled Scaffold titled with the selection title string,
 * passing onBack to the content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

@Composable
fun SelectionTitledScaffold(onBack: () -> Unit) {
    Scaffold(
        title = stringResource(R.string.diga_selection_title),
        enabled = true,
        content = { SelectionContent(onBack) }
    )
}

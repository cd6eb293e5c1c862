/*
 * Draws the forced-update screen: it shows the update-now content, blocks back navigation and
 * shows a dialog when the fragment's event collection sets the flag; dismissing it calls back into
 * the fragment. OptionalStringText renders a nullable string resource.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garvavia.forceUpdate.ForceAppUpdateFragment

@Composable
fun ForceUpdateComposable(fragment: ForceAppUpdateFragment) {
  val showDialog = remember { mutableStateOf(false) }
  // An empty handler consumes the back press, so the user cannot leave this screen by going back.
  BackHandler {}
  val viewModel = fragment.viewModel
  UpdateNowScreen(viewModel::onUpdateNowClick)
  // The Unit key starts the collection once when the composable enters composition and does not
  // restart it on recomposition.
  LaunchedEffect(Unit) {
    fragment.collectDialogEvents(showDialog)
  }
  if (showDialog.value) {
    ForceUpdateDialog { fragment.onDialogDismissed() }
  }
}

@Composable
fun OptionalStringText(textRes: Int?) {
  // A null resource id produces empty text instead of a lookup.
  val text = if (textRes == null) null else stringResource(textRes)
  Text(
    text = text ?: "",
    color = LocalAppColors.current.bodyText,
    style = bodyTextStyle(appTypography()),
  )
}

/*
 * Shows the recommended-update popup inside WeightLogSuccessContent. It gets a
 * RecommendedUpdateViewModel and registers an IntentSender launcher whose results go to
 * handleUpdateResult. On first composition it runs softUpdatePopUp with that launcher and a lazily
 * opened store link. The popup's buttons call onUpdateNowClick or onDismissDialog, and
 * onDismissDialog also receives the caller's onDismiss.
 */
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

object UpdateDialogHost {

  @Composable
  fun showUpdateDialog(onDismiss: () -> Unit) {
    WeightLogScreenUi.WeightLogSuccessContent {
      val context = LocalContext.current
      val viewModel = viewModel<RecommendedUpdateViewModel>()
      val storeProvider = remember(context) {
        {
          openStoreLink(context)
        }
      }
      // openStoreLink runs only when softUpdatePopUp first reads the value, and each recomposition
      // creates a new lazy.
      val store = lazy(storeProvider)
      val recommendedUpdateResultHandler = remember(viewModel) {
        { result: ActivityResult -> viewModel.handleUpdateResult(result) }
      }

      val recommendedReviewLauncher =
        rememberLauncherForActivityResult(
          contract = IntentSenderContract(),
          onResult = recommendedUpdateResultHandler
        )

      // Keyed on Unit, so it runs once each time this enters composition, not on every
      // recomposition.
      LaunchedEffect(Unit) {
        softUpdatePopUp(viewModel, recommendedReviewLauncher, store)
      }

      val onUpdateNowClick = remember(viewModel) { viewModel::onUpdateNowClick }

      // Keyed on both values, so a new onDismiss from the caller replaces the remembered lambda.
      val dismissDialog = remember(viewModel, onDismiss) { { onDismissDialog(viewModel, onDismiss) } }

      UpdatePromptPopup.Content(
        onUpdateNowClick = onUpdateNowClick,
        onDismiss = dismissDialog,
      )
    }
  }
}

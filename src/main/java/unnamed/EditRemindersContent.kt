package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garvavia.ui.remindersUI.EditRemindersFragment

@Composable
fun EditRemindersContent(fragment: EditRemindersFragment) {
  // The handler reference is remembered per fragment, while viewModel is read on every
  // composition.
  EditRemindersScreen(fragment.viewModel, remember(fragment) { fragment::handleEvent })
}

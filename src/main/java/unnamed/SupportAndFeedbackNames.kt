package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment

// Names the support and feedback screen (SupportAndFeedbackFragment) is written with.

/** The support and feedback screen's way on: the fragment's NavController, as the graph hands it. */
class SupportFeedbackHolder(@JvmField val navController: NavController)

typealias SupportAndFeedbackHandler = SupportFeedbackHolder

/** Support and feedback: a message to the support team or feedback on the app, each written on the send screen. */
@Composable
fun SupportAndFeedbackContent(fragment: SupportAndFeedbackFragment) {
    val navController = fragment.viewModel.navController
    AppTheme {
        Scaffold(
            topBar = {
                TopBar(title = stringResource(R.string.support_and_feedback_header),
                    navigationIcon = { BackButton({ navController.navigateUp() }) })
            },
        ) { padding ->
            Column(Modifier.padding(padding)) {
                SupportAndFeedbackEntry(R.string.support_title, R.string.support_subheader, "support_entry") {
                    navController.navigate(NavigateToSendSupportAndFeedback(isFeedback = false))
                }
                SupportAndFeedbackEntry(R.string.feedback_title, R.string.feedback_subheader, "feedback_entry") {
                    navController.navigate(NavigateToSendSupportAndFeedback(isFeedback = true))
                }
            }
        }
    }
}

@Composable
private fun SupportAndFeedbackEntry(title: Int, subtitle: Int, tag: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(subtitle), style = MaterialTheme.typography.bodyMedium)
    }
}

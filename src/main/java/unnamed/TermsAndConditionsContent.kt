/*
 * Shows the terms screen's content for its view model and, once on entering composition, runs
 * collectEvents with that view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.tac_oviva.TermsAndConditionsFragment

@Composable
fun TermsAndConditionsFragment.TermsAndConditionsContent() {
    val viewModel: TermsAndConditionsViewModel = viewModel()
    Content(viewModel)
    LaunchedEffect(Unit) {
        collectEvents(viewModel)
    }
}

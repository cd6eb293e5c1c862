/*
 * Composes the onboarding welcome screen from the Hilt view model's UI state. An empty BackHandler
 * swallows back presses, and on first composition the screen asks the navigator to open the
 * privacy bottom sheet.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

class WelcomeScreenContent(
    val navigator: V5ComposeHostFragment
) {
    @Composable
    operator fun invoke() {
        val viewModel = hiltViewModel<OnboardingLandingViewModel>()
        val state by viewModel.uiState.collectAsState()
        BackHandler {
            // Back presses are consumed here
        }
        val screen = OnboardingScreen.WelcomeScreen
        // Only the header comes from state, formatted with its argument. The description and
        // drawable come from the fixed WelcomeScreen entry.
        CommonScreen(
            header = stringResource(state.content.textId).format(state.content.textArg),
            description = screen.description,
            drawable = screen.drawable,
        )

        // The Unit key runs this once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            navigator.navigateToPrivacyBottomSheet()
        }
    }
}

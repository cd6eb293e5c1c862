/*
 * Lays out a screen as a Material Scaffold with a top bar that can show a back button and a form
 * body. Every text, selection and action value and callback is passed through unchanged.
 */
package unnamed

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental semantics property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SnackbarContent(
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    firstText: String,
    onFirstTextChange: (String) -> Unit,
    secondText: String,
    onSecondTextChange: (String) -> Unit,
    isFirstOptionSelected: Boolean,
    onFirstOptionClick: () -> Unit,
    isSecondOptionSelected: Boolean,
    isActionEnabled: Boolean,
    onActionClick: () -> Unit,
    isSecondaryActionVisible: Boolean,
    onSecondaryActionClick: () -> Unit,
) {
    // Exposing test tags as resource IDs lets UI Automator find composables by tag. The Scaffold's
    // padding is passed to the form so its content clears the top bar.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            SnackbarTopBar(onBackClick, showBackButton)
        },
        backgroundColor = ScreenBackground,
    ) { paddingValues ->
        SnackbarForm(
            paddingValues,
            firstText,
            onFirstTextChange,
            secondText,
            onSecondTextChange,
            isFirstOptionSelected,
            onFirstOptionClick,
            isSecondOptionSelected,
            isActionEnabled,
            onActionClick,
            isSecondaryActionVisible,
            onSecondaryActionClick,
        )
    }
}

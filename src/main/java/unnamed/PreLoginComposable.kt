/*
 * Connects PreLoginViewModel to PreLoginContent by passing the view model handlers and the
 * fragment's back handling in as click callbacks, and forwards each action the view model emits to
 * the fragment's onAction.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.login.prelogin.PreLoginFragment

@Composable
fun PreLoginComposable(fragment: PreLoginFragment) {
    val viewModel: PreLoginViewModel = viewModel()
    // remember keyed on the view model keeps the same function references across recompositions,
    // so PreLoginContent receives stable lambdas.
    val onLoginViaEmailClick = remember(viewModel) { viewModel::onLoginViaEmailClick }
    val onLoginViaPhoneNumberClick = remember(viewModel) { viewModel::onLoginViaPhoneNumberClick }
    val onSignupInfoClick = remember(viewModel) { viewModel::onSignupInfoClick }
    val onBackPressed = remember(fragment) { { fragment.onBackPressed() } }
    PreLoginContent(
        onLoginViaEmailClick = onLoginViaEmailClick,
        onLoginViaPhoneNumberClick = onLoginViaPhoneNumberClick,
        onSignupInfoClick = onSignupInfoClick,
        onBackPress = onBackPressed
    )

    // With Unit as the key, collection starts once when this enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(key1 = Unit) {
        viewModel.preLoginActions.collect { action ->
            fragment.onAction(action)
        }
    }

}

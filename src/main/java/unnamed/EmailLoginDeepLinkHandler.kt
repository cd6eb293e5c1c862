/*
 * Reads a deepLink string from the view model's saved state and passes it to deeplinkLogin; when
 * no link is stored, nothing happens.
 */
package unnamed

import com.garvavia.login.emailLogin.EmailLoginViewModel

class EmailLoginDeepLinkHandler(private val viewModel: EmailLoginViewModel) {
    public suspend fun handle() {
        val stateHandle = viewModel.savedStateHandle
        val link = stateHandle.get<String>("deepLink")
        if (link != null) {
            viewModel.deeplinkLogin(link)
        }
    }
}

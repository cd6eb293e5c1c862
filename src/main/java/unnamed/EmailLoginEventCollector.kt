/*
 * Maps each email-login error collected from a flow to a string resource and shows it as an error
 * through the fragment's information bulletin.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.login.emailLogin.EmailLoginError
import com.garvavia.login.emailLogin.EmailLoginFragment
import kotlinx.coroutines.flow.FlowCollector

class EmailLoginEventCollector(private val fragment: EmailLoginFragment) : FlowCollector<EmailLoginError> {
    override suspend fun emit(error: EmailLoginError) {
        // Each listed EmailLoginError has its own branch. A failure to load the features
        // configuration and a failure of the verification-code check both show the no-internet
        // message.
        when (error) {
            EmailLoginError.LoadFeaturesConfigurationFailed -> fragment.informationBulletin.showErrorRes(R.string.error_no_internet)
            EmailLoginError.HealthIdLoginError -> fragment.informationBulletin.showErrorRes(R.string.login_GesundheitsID_error)
            EmailLoginError.InvalidCredentialsError -> fragment.informationBulletin.showErrorRes(R.string.login_screen_bad_credentials)
            EmailLoginError.CheckVerificationCodeError -> fragment.informationBulletin.showErrorRes(R.string.error_no_internet)
        }
    }
}

/*
 * Cleans typed access codes to the first eight characters, letters and digits only, uppercased, so
 * "ab-12 cd" becomes "AB12CD"; the button enables only on a CODE_REGEX match outside LoadingState.
 */
package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

class MobileNumberLoginUpdater(private val viewModel: MobileNumberVerificationViewModel) : kotlin.Function1<kotlin.String, kotlin.Unit> {

    override fun invoke(p1: kotlin.String) {
        val trimmedCode = p1.take(8).filter { it.isLetterOrDigit() }.uppercase()
        viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(
            accessCode = trimmedCode,
            shouldEnableActionButton = VerificationCodePatterns.CODE_REGEX.matches(trimmedCode) && viewModel.state.value.status !is LoadingState
        ))
    }
}

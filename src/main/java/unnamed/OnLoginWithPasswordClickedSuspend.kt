/*
 * Turns off the biometric setting first, then marks the view model as logging out.
 */
package unnamed

class OnLoginWithPasswordClickedSuspend(val viewModel: BiometricLoginViewModel) {
    suspend operator fun invoke() {
        viewModel.biometricSettings.update(false)
        viewModel.isLoggingOut.set(true)
    }
}

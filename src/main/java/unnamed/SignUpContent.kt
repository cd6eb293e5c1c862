/*
 * Draws the sign-up consent screen from the current uiState. It skips when the flags say unchanged
 * and the composer allows skipping. Otherwise it binds eight callbacks, each remembered in its own
 * replace group. Six are view-model method references, one is the next-button reference on the
 * SignUpFragment found two L steps up from host, and one is a ResetLoadingAction. These are passed
 * with two string resources and the state fields to SignUpConsentScreen.Content.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment
import androidx.compose.runtime.MutableState

class SignUpContent(
    @JvmField val uiState: StateValue<SignUpConsentUiState>,
    @JvmField val listener: TermsConsentViewModel,
    @JvmField val host: SignUpConsentFragment,
    @JvmField val checkedState: MutableState<Boolean>,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bits 3 equal to 2 mean the caller reports no change to this lambda's inputs.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val progress = uiState.value.progress
            val state = uiState.value
            val termsAccepted = state.isTermsAccepted
            val viewModel = listener
            val empty = Composer.Empty

            // Each callback is remembered until the instance it is bound to changes
            composer.startReplaceGroup(1732398178)
            // The identity check keeps the same reference while the view model instance stays, so
            // the screen sees equal callbacks across recompositions.
            val termsChanged = composer.changedInstance(viewModel)
            var termsClicked = composer.rememberedValue()
            if (termsChanged || termsClicked === empty) {
                termsClicked = viewModel::onTermsAndConditionsClicked
                composer.updateRememberedValue(termsClicked)
            }
            composer.endReplaceGroup()
            val onTermsClicked = termsClicked as (Boolean) -> Unit

            // Each distinct group key gives its callback a separate remembered slot, so the eight
            // slots cannot be swapped.
            composer.startReplaceGroup(1732401190)
            val termsLinkChanged = composer.changedInstance(viewModel)
            var termsLinkClicked = composer.rememberedValue()
            if (termsLinkChanged || termsLinkClicked === empty) {
                termsLinkClicked = viewModel::onTermsAndConditionsLinkClicked
                composer.updateRememberedValue(termsLinkClicked)
            }
            composer.endReplaceGroup()
            val onTermsLinkClicked = termsLinkClicked as () -> Unit

            composer.startReplaceGroup(1732404029)
            val privacyChanged = composer.changedInstance(viewModel)
            var privacyClicked = composer.rememberedValue()
            if (privacyChanged || privacyClicked === empty) {
                privacyClicked = viewModel::onPrivacyPolicyClicked
                composer.updateRememberedValue(privacyClicked)
            }
            composer.endReplaceGroup()
            val onPrivacyClicked = privacyClicked as (Boolean) -> Unit

            composer.startReplaceGroup(1732406721)
            val privacyLinkChanged = composer.changedInstance(viewModel)
            var privacyLinkClicked = composer.rememberedValue()
            if (privacyLinkChanged || privacyLinkClicked === empty) {
                privacyLinkClicked = viewModel::onPrivacyPolicyLinkClicked
                composer.updateRememberedValue(privacyLinkClicked)
            }
            composer.endReplaceGroup()
            val onPrivacyLinkClicked = privacyLinkClicked as () -> Unit

            composer.startReplaceGroup(1732409405)
            val revokeChanged = composer.changedInstance(viewModel)
            var revokeClicked = composer.rememberedValue()
            if (revokeChanged || revokeClicked === empty) {
                revokeClicked = viewModel::onRevokeConsentClicked
                composer.updateRememberedValue(revokeClicked)
            }
            composer.endReplaceGroup()
            val onRevokeClicked = revokeClicked as (Boolean) -> Unit

            composer.startReplaceGroup(1732412097)
            val revokeLinkChanged = composer.changedInstance(viewModel)
            var revokeLinkClicked = composer.rememberedValue()
            if (revokeLinkChanged || revokeLinkClicked === empty) {
                revokeLinkClicked = viewModel::onRevokeConsentLinkClicked
                composer.updateRememberedValue(revokeLinkClicked)
            }
            composer.endReplaceGroup()
            val onRevokeLinkClicked = revokeLinkClicked as () -> Unit

            // The cast below throws if either L step yields null or the result is not a
            // SignUpFragment.
            val parentFragment = host.L
            val grandParentFragment: Fragment? = parentFragment?.L
            val signUpFragment = grandParentFragment as SignUpFragment

            composer.startReplaceGroup(1732414787)
            // This callback is keyed on the fragment rather than the view model, because it is
            // bound to the fragment.
            val fragmentChanged = composer.changedInstance(signUpFragment)
            var nextClicked = composer.rememberedValue()
            if (fragmentChanged || nextClicked === empty) {
                nextClicked = signUpFragment::onNextButtonClicked
                composer.updateRememberedValue(nextClicked)
            }
            composer.endReplaceGroup()
            val onNextClicked = nextClicked as () -> Unit

            composer.startReplaceGroup(1732418325)
            val resetChanged = composer.changedInstance(viewModel)
            var resetLoading = composer.rememberedValue()
            // Only the view model is a key here, so checkedState stays the instance captured when
            // the action was first built.
            if (resetChanged || resetLoading === empty) {
                resetLoading = ResetLoadingAction(viewModel, checkedState)
                composer.updateRememberedValue(resetLoading)
            }
            val onResetLoading = resetLoading as () -> Unit
            composer.endReplaceGroup()

            // The trailing 0 flags make the screen compare every argument itself.
            SignUpConsentScreen.Content(
                R.string.diga_sign_up_create_account,
                R.string.diga_sign_up_mandatory_permissions_title,
                progress,
                termsAccepted,
                state.isPrivacyPolicyAccepted,
                state.isRevokeConsentAccepted,
                state.termsError,
                state.privacyPolicyError,
                state.revokeConsentError,
                state.isLoading,
                onTermsClicked,
                onTermsLinkClicked,
                onPrivacyClicked,
                onPrivacyLinkClicked,
                onRevokeClicked,
                onRevokeLinkClicked,
                onNextClicked,
                onResetLoading,
                composer,
                0,
                0
            )
        }
        // Always returns Unit, whether the body ran or was skipped.
        return Unit
    }
}

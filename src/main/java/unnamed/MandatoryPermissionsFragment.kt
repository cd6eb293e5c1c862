package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment

/**
 * The sign-up's mandatory consents (SignUpPermissionsContent): the terms with the privacy policy and the
 * processing of health data, given to the current terms, which its view model (the graph's
 * TermsConsentViewModel) loads; while all are given the terms' version is kept, as the sign-up sends it.
 * The page has its own title, back and continue in place of the flow's.
 */
class MandatoryPermissionsFragment : HiltIntroFragmentBase(), SignUpCallbacks {
    /** Nothing is injected: the Hilt base gives the page the graph's view models. */
    override fun inject() = Unit

    // The pages' parent is the sign-up's intro page, whose parent is the sign-up.
    private val signUp get() = requireParentFragment().requireParentFragment() as SignUpFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { SignUpPermissionsContent(this@MandatoryPermissionsFragment)() }
        }

    /** The sign-up's toolbar and continue are hidden while the page shows. */
    override fun onPermissionsShown(accepted: MutableState<Boolean>) =
        signUp.onStepChanged(SignUpStep.MANDATORY_PERMISSIONS.positionInSignUpFlow)

    override fun onCheckBoxChanged(viewModel: TermsConsentViewModel, accepted: MutableState<Boolean>) =
        if (accepted.value) viewModel.saveAllConditionsAccepted() else viewModel.removeAllConditionsAccepted()

    override fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun onConsentGiven() = signUp.submitStep()

    override fun onBack() = signUp.handleBack()

    override fun onTermsError() = signUp.syncApi.showErrorRes(R.string.error_generic)
}

package unnamed

import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import androidx.navigation.NavController
import com.garvavia.signup.ui.SignUpTroubleShootFragment

/**
 * The troubleshoot screen's "correct e-mail" link: back to the sign-up at its e-mail page, where a
 * new address creates a new verification session.
 */
class EmailCorrectionSpan(
    private val fragment: SignUpTroubleShootFragment,
    private val textView: TextView,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.signUpStepViewModel.goToStep(SignUpStep.EMAIL.positionInSignUpFlow)
        (fragment.badgeController.navigator as NavController).popBackStack()
    }
}

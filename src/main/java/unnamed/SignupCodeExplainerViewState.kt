/*
 * Immutable content for the access-code explainer screen: a banner drawable plus header and body
 * string resource IDs, each with a default.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

data class SignupCodeExplainerViewState(
    @DrawableRes val bannerDrawable: Int = R.drawable.illustration_intro_access_code,
    @StringRes val header: Int = R.string.signup_code_explainer_header,
    @StringRes val description: Int = R.string.signup_code_explainer_body,
)

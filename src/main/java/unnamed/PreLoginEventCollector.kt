/*
 * Turns login navigation events from a flow into navigation on the pre-login fragment. The sign-up
 * event picks a sign-up page URL from the user's country and, for Switzerland, the language, then
 * opens it as an external URL through the fragment's navigator. The two login events navigate the
 * login NavController by action id. Any other event throws NoWhenBranchMatchedException.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.login.prelogin.PreLoginFragment
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class PreLoginEventCollector(
    val fragment: PreLoginFragment,
) : FlowCollector<LoginNavigationEvent> {
    override suspend fun emit(value: LoginNavigationEvent) {
        when (value) {
            LoginNavigationEvent.NavigateToSignUpInfoScreen -> {
                val localeHelper = fragment.localeHelper
                val userCountry = localeHelper.countryCode()
                // Only the language part of the locale is used, and only in the Swiss branch
                // below.
                val userLanguage = localeHelper.locale().language
                val signUpPageUrl =
                    when {
                        // Country codes are compared ignoring case. A null country matches none of
                        // them and falls through to the generic page.
                        SignUpCountry.GERMANY.country.equals(userCountry, ignoreCase = true) -> SignUpCountry.GERMANY.signUpPageUrl
                        SignUpCountry.FRANCE.country.equals(userCountry, ignoreCase = true) -> SignUpCountry.FRANCE.signUpPageUrl
                        SignUpCountry.UK.country.equals(userCountry, ignoreCase = true) -> SignUpCountry.UK.signUpPageUrl
                        // For Switzerland, German, French and Italian each map to their own page.
                        // Any other language gets the generic page.
                        SignUpCountry.SWITZERLAND.country.equals(userCountry, ignoreCase = true) ->
                            when (userLanguage) {
                                Locale.GERMAN.language -> SignUpCountry.SWITZERLAND.signUpPageUrl
                                Locale.FRENCH.language -> SignUpCountry.SWITZERLAND_FR.signUpPageUrl
                                Locale.ITALIAN.language -> SignUpCountry.SWITZERLAND_IT.signUpPageUrl
                                else -> "https://app.example/app-signup/else"
                            }
                        else -> "https://app.example/app-signup/else"
                    }
                // This goes through the fragment's navigator, not through the NavController that
                // the login branches use.
                fragment.navigator.navigate(ExternalUrlDestination(signUpPageUrl))
            }

            LoginNavigationEvent.NavigateToLoginViaEmailScreen -> {
                // If navController is not a NavController, this cast throws a
                // ClassCastException.
                val directions = ActionOnlyNavDirections(R.id.to_emailLoginFragment)
                (fragment.loginNavigator.navController as NavController).navigate(directions)
            }

            // Uses the same cast as the email branch, so it fails in the same way.
            LoginNavigationEvent.NavigateToLoginViaMobileNumberScreen -> {
                val directions = ActionOnlyNavDirections(R.id.to_mobileNumberLoginFragment)
                (fragment.loginNavigator.navController as NavController).navigate(directions)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

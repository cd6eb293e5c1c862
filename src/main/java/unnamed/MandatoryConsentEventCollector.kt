package unnamed

import android.content.Intent
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Where the mandatory consent goes (the graph's fields of MandatoryConsentFragment): its links in a
 * custom tab, back within the log-in's graph, and once the consent is given home or the onboarding
 * as new tasks, so Back does not return to the log-in (as MobileNumberNavigationCollector does).
 */
internal class MandatoryConsentEventCollector(private val fragment: MandatoryConsentFragment) : FlowCollector<NavigationEvent7> {
    override suspend fun emit(value: NavigationEvent7) {
        with(fragment.viewModelFactory) {
            when (value) {
                is NavigationEvent7.NavigateToBrowser -> fragment.analyticsTracker.handleEffect(OpenInCustomTab(value.url))
                NavigationEvent7.DismissEvent -> if (!navController.popBackStack()) activity.onBackPressedDispatcher.onBackPressed()
                NavigationEvent7.CloseEvent -> {
                    navController.navigate(ToHomeScreenArgs())
                    activity.finishAffinity()
                }
                NavigationEvent7.RefreshEvent -> {
                    activity.startActivity(Intent(activity, clock(Unit)))
                    activity.finishAffinity()
                }
            }
        }
    }
}

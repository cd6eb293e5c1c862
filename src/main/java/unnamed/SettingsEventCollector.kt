/*
 * Reacts to settings navigation events by routing each NavigationEvent34 case through the fragment
 * in one of three ways. URL and document effects go to its settings effect handler, fixed
 * destinations are pushed as directions into the settings navigator's navigationCommands, and
 * login starts a fresh activity task from the navigator's context. Each event type is matched
 * explicitly, and anything else throws NoWhenBranchMatchedException. Every branch completes
 * synchronously before returning.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garvavia.activities.IntroActivity
import com.garvavia.diga.R
import com.garvavia.settings.SettingsFragment
import kotlin.coroutines.Continuation

class SettingsEventCollector<T>(@JvmField val fragment: SettingsFragment) {

    /**
     * Throws ClassCastException for anything that is not a NavigationEvent34. Always returns the unit
     * result and never suspends.
     */
    fun a(o1: Any?, v: Continuation<*>?): Any? {
        val event = o1 as NavigationEvent34
        val fragment = this.fragment
        // Password change, health id, Fitbit and user guide pass the event's url on as
        // OpenUrlEffect or OpenLinkEffect, and the EPA export passes it as OpenDocumentEffect. All
        // of these go through fragment.settings cast to DefaultEffectNavigator, and a different
        // runtime type throws ClassCastException.
        when (event) {
            is NavigationEvent34.NavigateToChangePassword -> {
                (fragment.settings as DefaultEffectNavigator).handleEffect(OpenUrlEffect(event.url))
            }
            is NavigationEvent34.NavigateToPersonalDetails -> {
                // Fixed destinations use ActionOnlyNavDirections, which carries only an action id
                // and no arguments, and hand it to navigationCommands.o. Every such branch casts
                // settingsNavigator to SettingsNavigator afresh.
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToAppointments))
            }
            is NavigationEvent34.NavigateToHealthId -> {
                (fragment.settings as DefaultEffectNavigator).handleEffect(OpenUrlEffect(event.url))
            }
            is NavigationEvent34.NavigateToEpaDataExport -> {
                (fragment.settings as DefaultEffectNavigator).handleEffect(OpenDocumentEffect(event.url))
            }
            is NavigationEvent34.NavigateToDoctorsReport -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.action_settingsFragment_to_doctorReportFragment))
            }
            is NavigationEvent34.NavigateToUserImage -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToUserImage))
            }
            is NavigationEvent34.NavigateToGoogleFit -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToGoogleFit))
            }
            is NavigationEvent34.NavigateToTermsAndConditions -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                // Terms and conditions is the only destination resolved at runtime. resolveNext is
                // called with the unit value, and its result must be NavDirections, or a
                // ClassCastException follows.
                val directions = navigator.termsAndConditionsDirections.resolveNext(zx2.a) as NavDirections
                navigator.navigationCommands.o(directions)
            }
            is NavigationEvent34.NavigateToBluetoothDevices -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToBluetoothDevices))
            }
            is NavigationEvent34.NavigateToFitbit -> {
                (fragment.settings as DefaultEffectNavigator).handleEffect(OpenLinkEffect(event.url))
            }
            is NavigationEvent34.NavigateToUserGuide -> {
                (fragment.settings as DefaultEffectNavigator).handleEffect(OpenLinkEffect(event.url))
            }
            is NavigationEvent34.NavigateToDataExport -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToDataExport))
            }
            is NavigationEvent34.NavigateToRePrescriptionFlow -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.action_settingsFragment_to_rePrescriptionFlow))
            }
            is NavigationEvent34.NavigateToDeleteAccount -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToDeleteAccountFragment))
            }
            is NavigationEvent34.NavigateToSupportAndFeedback -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToSupportAndFeedback))
            }
            is NavigationEvent34.NavigateToRegulatory -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(ActionOnlyNavDirections(R.id.navigateToRegulatory))
            }
            is NavigationEvent34.NavigateToLogin -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                // Login does not use navigationCommands; it starts IntroActivity directly from the
                // navigator's context.
                val context: Context = navigator.context
                val intent = Intent(context, IntroActivity::class.java)
                // New task, clearing the existing back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return zx2.a
    }
}

package unnamed

import android.content.Context
import android.content.Intent
import com.garvavia.activities.IntroActivity
import com.garvavia.diga.R
import com.garvavia.settings.SettingsFragment

class SettingsEventCollector<T>(@JvmField val fragment: SettingsFragment) : Vt0 {

    /**
     * Throws ClassCastException for anything that is not a SettingsEvent. Always returns the unit
     * result and never suspends.
     */
    override fun a(o1: Any?, v: fV<*>?): Any? {
        val event = o1 as SettingsEvent
        val fragment = this.fragment
        // Events that carry a URL go to the effect navigator as a URL, document or link effect.
        // All other events push a command onto the settings navigator.
        when (event) {
            is SettingsEvent.NavigateToChangePassword -> {
                (fragment.navigator as DefaultEffectNavigator).handleEffect(OpenUrlEffect(event.url))
            }
            is SettingsEvent.NavigateToAppointments -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToAppointments))
            }
            is SettingsEvent.NavigateToHealthId -> {
                (fragment.navigator as DefaultEffectNavigator).handleEffect(OpenUrlEffect(event.url))
            }
            is SettingsEvent.NavigateToDocument -> {
                (fragment.navigator as DefaultEffectNavigator).handleEffect(OpenDocumentEffect(event.url))
            }
            is SettingsEvent.NavigateToDoctorsReport -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.action_settingsFragment_to_doctorReportFragment))
            }
            is SettingsEvent.NavigateToUserImage -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToUserImage))
            }
            is SettingsEvent.NavigateToGoogleFit -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToGoogleFit))
            }
            is SettingsEvent.NavigateToTermsAndConditions -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                // Terms and conditions builds its directions through a factory instead of a fixed
                // destination id.
                val directions = navigator.termsAndConditionsDirections.create(zx2.a) as Jt1
                navigator.navigationCommands.o(directions)
            }
            is SettingsEvent.NavigateToBluetoothDevices -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToBluetoothDevices))
            }
            is SettingsEvent.NavigateToFitbit -> {
                (fragment.navigator as DefaultEffectNavigator).handleEffect(OpenLinkEffect(event.url))
            }
            is SettingsEvent.NavigateToUserGuide -> {
                (fragment.navigator as DefaultEffectNavigator).handleEffect(OpenLinkEffect(event.url))
            }
            is SettingsEvent.NavigateToDataExport -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToDataExport))
            }
            is SettingsEvent.NavigateToRePrescriptionFlow -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.action_settingsFragment_to_rePrescriptionFlow))
            }
            is SettingsEvent.NavigateToDeleteAccount -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToDeleteAccountFragment))
            }
            is SettingsEvent.NavigateToSupportAndFeedback -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToSupportAndFeedback))
            }
            is SettingsEvent.NavigateToRegulatory -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                navigator.navigationCommands.o(z2(R.id.navigateToRegulatory))
            }
            is SettingsEvent.NavigateToLogin -> {
                val navigator = fragment.settingsNavigator as SettingsNavigator
                // Login leaves this flow entirely by starting the intro activity from the
                // navigator's context.
                val context: Context = navigator.context
                val intent = Intent(context, IntroActivity::class.java)
                // New task, clearing the existing back stack.
                intent.setFlags(268468224)
                context.startActivity(intent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return zx2.a
    }
}

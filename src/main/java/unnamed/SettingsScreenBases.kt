/*
 * Each base below overrides inject() to cast its generated component to the matching injector
 * interface and hand itself over, cast to its concrete fragment. A base may therefore only be
 * extended by the fragment named in its cast, and any other subclass fails with a
 * ClassCastException. Fields that a base declares as lateinit are filled by that call, and reading
 * one before it has run throws.
 */
package unnamed

import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import com.garvavia.feature.doctor_report.DoctorReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment
import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment
import androidx.lifecycle.ViewModelProvider

// The generated Hilt bases of the settings' screens (support, its message screen, regulatory, doctor report, appointment details) and of
// the DiGA re-prescription's: each fragment's component (FragmentComponentImpl) injects it once, on attach.

interface SupportAndFeedbackFragmentInjector {
    fun inject(supportAndFeedbackFragment: SupportAndFeedbackFragment)
}

abstract class SupportAndFeedbackBaseFragment : HiltIntroFragmentBase() {
    /**
     * The flag is never reset, so the instance is injected at most once however many times
     * inject() runs.
     */
    private var injected = false

    override fun inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a nested call to inject() during
            // injection returns at once instead of injecting twice.
            injected = true
            (generatedComponent() as SupportAndFeedbackFragmentInjector).inject(this as SupportAndFeedbackFragment)
        }
    }
}

internal interface RegulatoryFragmentInjector {
    fun inject(regulatoryFragment: RegulatoryFragment)
}

abstract class RegulatoryBaseFragment : HiltIntroFragmentBase() {
    /** The activity's way out to links, as the graph hands it. */
    lateinit var settings: ExternalNavigationHandler

    /**
     * settings stays uninitialized until the injection below, so the subclass must not touch it
     * earlier.
     */
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RegulatoryFragmentInjector).inject(this as RegulatoryFragment)
        }
    }
}

interface DoctorReportFragmentInjector {
    fun inject(doctorReportFragment: DoctorReportFragment)
}

abstract class DoctorReportBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    /**
     * This is the same once-only guard, and DoctorReportBaseFragment declares no injected fields
     * of its own.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DoctorReportFragmentInjector).inject(this as DoctorReportFragment)
        }
    }
}

interface DisplayDoctorsReportFragmentInjector {
    fun inject(displayDoctorsReportFragment: DisplayDoctorsReportFragment)
}

abstract class DisplayDoctorsReportBaseFragment : HiltIntroFragmentBase() {
    /** The screen's way on, as the graph hands it. */
    lateinit var consentStateHolder: ConsentStateHolder

    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DisplayDoctorsReportFragmentInjector).inject(this as DisplayDoctorsReportFragment)
        }
    }
}

/**
 * Being internal, like RegulatoryFragmentInjector, it can only be named by code in this module.
 */
internal interface AppointmentDetailsFragmentInjector {
    fun inject(appointmentDetailsFragment: AppointmentDetailsFragment)
}

interface DiGASelectionFragmentInjector {
    fun inject(diGASelectionFragment: DiGASelectionFragment)
}

interface AccessCodeFragmentInjector {
    fun inject(accessCodeFragment: AccessCodeFragment)
}

/**
 * Its inject() passes the access code screen through AccessCodeFragmentInjector, and the cast
 * fails if the generated component does not implement that interface.
 */
abstract class AccessCodeBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AccessCodeFragmentInjector).inject(this as AccessCodeFragment)
        }
    }
}

interface RePrescriptionSuccessFragmentInjector {
    fun inject(rePrescriptionSuccessFragment: RePrescriptionSuccessFragment)
}

abstract class RePrescriptionSuccessHiltFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RePrescriptionSuccessFragmentInjector).inject(this as RePrescriptionSuccessFragment)
        }
    }
}

interface SendFeedbackAndSupportFragmentInjector {
    fun inject(sendFeedbackAndSupportFragment: SendFeedbackAndSupportFragment)
}

abstract class SendFeedbackAndSupportBaseFragment : HiltIntroFragmentBase() {
    /** The screen's view model as the graph builds it: on this screen's NavController, which the view models' graph lacks. */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Any view model requested without its own factory, as by viewModels(), is built by the
     * injected factory. Reading this before inject() has run throws, because the backing field is
     * lateinit.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelProviderFactory

    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SendFeedbackAndSupportFragmentInjector).inject(this as SendFeedbackAndSupportFragment)
        }
    }
}

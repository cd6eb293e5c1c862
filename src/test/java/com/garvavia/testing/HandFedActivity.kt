package com.garvavia.testing

import androidx.fragment.app.Fragment
import com.garvavia.appointments.ui.details.AppointmentDetailsFragment
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import com.garvavia.feature.doctor_report.DoctorReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.ViewModelFactoryAccess
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import unnamed.AccessCodeFragmentInjector
import unnamed.AppointmentDetailsFragmentInjector
import unnamed.BaseActivity
import unnamed.DiGASelectionFragmentInjector
import unnamed.DisplayDoctorsReportFragmentInjector
import unnamed.DoctorReportFragmentInjector
import unnamed.RePrescriptionSuccessFragmentInjector
import unnamed.RegulatoryFragmentInjector
import unnamed.SupportAndFeedbackFragmentInjector

/**
 * A host for a screen test that hands the screen its fields and view model itself: the screen's generated (Hilt)
 * base asks its component to inject it, and this activity's component injects nothing.
 */
open class HandFedActivity : BaseActivity() {
    override fun generatedComponent(): Any = HandFedActivityComponent
}

private object HandFedActivityComponent : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this

        override fun build(): FragmentComponent = HandFedFragmentComponent
    }
}

private object HandFedFragmentComponent : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    SupportAndFeedbackFragmentInjector, RegulatoryFragmentInjector, DoctorReportFragmentInjector, DisplayDoctorsReportFragmentInjector,
    AppointmentDetailsFragmentInjector, DiGASelectionFragmentInjector, AccessCodeFragmentInjector, RePrescriptionSuccessFragmentInjector {
    /** No view model of the graph's: the test puts the screen's in its store. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        ViewModelFactoryAccess.factoryFactory(emptyMap(), object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

            override fun build(): ViewModelComponent = error("no view model of the graph's")
        })

    override fun inject(supportAndFeedbackFragment: SupportAndFeedbackFragment) = Unit
    override fun inject(regulatoryFragment: RegulatoryFragment) = Unit
    override fun inject(doctorReportFragment: DoctorReportFragment) = Unit
    override fun inject(displayDoctorsReportFragment: DisplayDoctorsReportFragment) = Unit
    override fun inject(appointmentDetailsFragment: AppointmentDetailsFragment) = Unit
    override fun inject(diGASelectionFragment: DiGASelectionFragment) = Unit
    override fun inject(accessCodeFragment: AccessCodeFragment) = Unit
    override fun inject(rePrescriptionSuccessFragment: RePrescriptionSuccessFragment) = Unit
}

package com.garvavia.feature.doctor_report.display_report

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.doctorReport.model.DoctorsReportAction

/** The doctor report's way to the report itself: a new one made, or the kept one shown ([action]). */
data class DisplayDoctorsReportDirections(val action: DoctorsReportAction) : NavDirections {
    override val actionId = R.id.navigateToDisplayDoctorsReport

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("action", action) }
}

/*
 * Defines the doctor's-report consent item with fixed title and body resources, tag, and YES/NO
 * answer texts; only the starting selection comes from the caller.
 */
package unnamed

import com.garvavia.diga.R

data class ConsentDoctorReport(val initialSelectedState: Boolean) :
    ConsentItem(
        titleResId = R.string.consent_settings_doctors_report_title,
        bodyResId = R.string.consent_settings_doctors_report_body,
        tag = "CONSENT_SENDING_DR_REPORTS",
        yesAnswerText = "YES",
        noAnswerText = "NO",
        initialSelectedState
    ) {
    override val isInitiallySelected: Boolean
        get() = initialSelectedState
}

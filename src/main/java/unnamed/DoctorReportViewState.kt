/*
 * Screen state holding an optional report date and a show flag, both empty by default.
 */
package unnamed

data class DoctorReportViewState(
    val reportCreationDate: String? = null,
    val showDoctorReport: Boolean = false,
)

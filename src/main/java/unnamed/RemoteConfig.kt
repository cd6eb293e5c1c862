package unnamed

/** The remotely switched features the deep-link router asks about. */
interface RemoteConfig {
    /** True when the doctor's report opens its redesigned screen (displayDoctorReportFragment). */
    val isDoctorReportRedesignEnabled: Boolean
}

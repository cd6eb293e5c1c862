/*
 * Steps of report generation, from fetching its inputs to success or failure.
 */
package unnamed

enum class ReportStatus {
    IN_PROGRESS,
    FETCHING_PATIENT_ATTRIBUTES,
    FETCHING_MEASUREMENTS,
    FETCHING_PATIENT_TASKS,
    REPORT_GENERATION,
    REPORT_GENERATION_SUCCESSFUL,
    REPORT_GENERATION_FAILED,
}

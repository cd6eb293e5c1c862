/*
 * The two ways a doctor report can be handled: create a new one or show an existing one.
 */
package com.garvavia.doctorReport.model

enum class DoctorsReportAction {
    GENERATE_NEW,
    DISPLAY_EXISTING,
}

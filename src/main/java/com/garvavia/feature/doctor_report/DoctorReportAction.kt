/*
 * Two singleton actions a report screen emits, each with a fixed name from toString.
 */
package com.garvavia.feature.doctor_report

sealed class DoctorReportAction {
    data object CreateReportAction : DoctorReportAction() {
        override fun toString() = "CreateDoctorReport"
    }

    data object DisplayReportAction : DoctorReportAction() {
        override fun toString() = "DisplayDoctorReport"
    }
}

package com.garvavia.feature.doctor_report

import unnamed.DateFormat2
import unnamed.DateTimeHelper
import unnamed.PreferencesRepository

// Names the doctor report's view model is written with.

/** When the kept report was made (ReportFileSaver stores it), or null while there is none. */
fun PreferencesRepository.lastDoctorReportDate(): Long? = doctorReportCreationDate.takeIf { it != 0L }

/** The report's date as the screen shows it, or null without a report. */
fun DateTimeHelper.format(millis: Long?): String? =
    millis?.let { formatDate(toZonedDateTime(it).toLocalDate(), DateFormat2.FullDate) }

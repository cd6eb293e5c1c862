/*
 * Renders one appointment of the list as a tappable column showing the title, the date and time,
 * and the coach, followed by a full-width divider.
 */
package com.garvavia.appointments.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.appointments.model.Appointment
import com.garvavia.diga.R
import java.time.format.DateTimeFormatter
import unnamed.AppointmentType
import unnamed.LocalAppTypography

/**
 * Two-digit day and month, a four-digit year, then 24-hour time; the formatter is built once and
 * shared by all rows.
 */
private val rowDateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")

/** One appointment of the list: its kind, date and time and the coach; a tap hands it to [listener]. */
@Composable
fun AppointmentRow(model: Appointment, listener: (Appointment) -> Unit, modifier: Modifier) {
    // clickable comes before padding, so the whole padded area takes taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { listener(model) }
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .testTag("appointment_row"),
    ) {
        // An empty title falls back to the type's label; UNKNOWN has no label and shows an empty
        // text.
        Text(text = model.title.ifEmpty { model.type.label()?.let { stringResource(it) } ?: "" }, style = LocalAppTypography.current.titleMedium)
        Text(text = model.time.format(rowDateFormat), style = LocalAppTypography.current.bodyMedium)
        if (model.coach.isNotEmpty()) Text(text = model.coach, style = LocalAppTypography.current.bodyMedium)
    }
    HorizontalDivider()
}

/**
 * This is a when expression over the enum, so a new AppointmentType fails compilation here until
 * it gets a case.
 */
private fun AppointmentType.label(): Int? = when (this) {
    AppointmentType.APPOINTMENT_IN_PERSON -> R.string.appointments_type_face_to_face
    AppointmentType.APPOINTMENT_PHONE_CALL -> R.string.appointments_type_phone_call
    AppointmentType.APPOINTMENT_VIDEO_CALL -> R.string.appointments_type_video_call
    AppointmentType.UNKNOWN -> null
}

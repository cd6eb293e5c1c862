/*
 * Renders an appointment's details as a card: stacked label and value pairs, optional manage and
 * video call buttons, and a cancellation block. AppointmentDetails is the only public entry point.
 * It calls AppointmentDetailRow for each labelled field and CancellationInfo for the cancellation
 * part. Both helpers emit bare Text elements with no container of their own, so everything stacks
 * inside the one Column in call order. Optional fields appear only when the caller supplies them,
 * and each element carries a test tag for UI tests.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Emits its Texts straight into the caller's Column. The title always shows, but the body is
 * skipped only on null, so an empty non-null string still renders an empty FormattedText.
 */
@Composable
private fun CancellationInfo(
    title: String,
    cancellationText: String?,
) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp).testTag("cancellation_title"),
        style = LocalAppTypography.current.labelStyle,
    )

    if (cancellationText != null) {
        FormattedText(
            text = cancellationText,
            modifier = Modifier.padding(top = 8.dp).testTag("cancellation_text"),
            style = LocalAppTypography.current.bodyStyle,
        )
    }
}

@Composable
fun AppointmentDetails(
    modifier: Modifier,
    appointmentDateTime: String,
    coachName: String,
    appointmentType: String,
    location: String?,
    address: String?,
    city: String?,
    cancellationText: String?,
    showVideoCallButton: Boolean,
    isVideoCallButtonEnabled: Boolean,
    onJoinVideoCallButtonClicked: () -> Unit,
    showManageButton: Boolean,
    onManageAppointmentButtonPressed: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.cardBackground)
            .padding(horizontal = 24.dp, vertical = 8.dp),
    ) {
        AppointmentDetailRow(
            modifier = Modifier.testTag("date"),
            label = stringResource(R.string.appointments_date),
            value = appointmentDateTime,
        )
        // The manage button sits right after the date row and before the coach row, with a 16dp
        // spacer above it. Moving this block changes its place in the column.
        if (showManageButton) {
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = stringResource(R.string.appointment_action_manage),
                modifier = Modifier.testTag("manage_appointment_button"),
                onClick = onManageAppointmentButtonPressed,
            )
        }
        AppointmentDetailRow(
            modifier = Modifier.testTag("coach"),
            label = stringResource(R.string.appointments_coach),
            value = coachName,
        )
        AppointmentDetailRow(
            modifier = Modifier.testTag("appointment_type"),
            label = stringResource(R.string.appointments_type),
            value = appointmentType,
        )
        // Location is left out when it is null or empty, so a blank value never leaves a label
        // without a value.
        if (!location.isNullOrEmpty()) {
            AppointmentDetailRow(
                modifier = Modifier.testTag("place"),
                label = stringResource(R.string.appointments_location),
                value = location,
            )
        }
        if (!address.isNullOrEmpty()) {
            AppointmentDetailRow(
                modifier = Modifier.testTag("address"),
                label = stringResource(R.string.appointments_address),
                value = address,
            )
            // City is shown only inside the address branch, so a city without an address is never
            // displayed. A null city is skipped, but an empty one still renders an empty Text.
            city?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp).testTag("city"),
                    style = LocalAppTypography.current.labelStyle,
                )
            }
        }
        // The cancellation title shows even when cancellationText is null.
        CancellationInfo(
            title = stringResource(R.string.appointments_cancellation),
            cancellationText = cancellationText,
        )
        // Visibility and enablement are separate flags, so the button can be shown disabled. The
        // join description below it still appears in that case.
        if (showVideoCallButton) {
            Spacer(modifier = Modifier.height(28.dp))
            PrimaryButton(
                text = stringResource(R.string.videocall_appointmentdetails_button),
                modifier = Modifier.testTag("video_call_button"),
                enabled = isVideoCallButtonEnabled,
                onClick = onJoinVideoCallButtonClicked,
            )
            Text(
                text = stringResource(R.string.videocall_appointmentdetails_join_description),
                modifier = Modifier.padding(top = 20.dp).testTag("video_call_info_label"),
                color = LocalAppColors.current.secondaryText,
                style = LocalAppTypography.current.captionStyle,
            )
        }
    }
}

/**
 * The same modifier, with its test tag, is applied to both the label and the value Text, so two
 * nodes share one tag. The label gets 24dp of top padding and the value 8dp.
 */
@Composable
private fun AppointmentDetailRow(
    modifier: Modifier,
    label: String,
    value: String,
) {
    Text(
        text = label,
        modifier = modifier.padding(top = 24.dp),
        style = LocalAppTypography.current.labelStyle,
    )
    Text(
        text = value,
        modifier = modifier.padding(top = 8.dp),
        style = LocalAppTypography.current.bodyStyle,
    )
}

package com.garvavia.appointments.ui.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import unnamed.BackButton
import unnamed.CloseIconButton
import unnamed.TopBar

// Names AppointmentDetailsFragment is written with.

/** Back from the details: the list below them. */
internal fun AppointmentDetailsFragment.onBackPressed() {
    findNavController().navigateUp()
}

/** A screen titled [titleRes] whose top bar goes back ([isSheet]: closes, as a sheet does). */
@Composable
internal fun ResourceIconButton(
    titleRes: Int,
    isSheet: Boolean,
    backgroundColor: Color,
    onBackPressed: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            TopBar(title = stringResource(titleRes), navigationIcon = {
                if (isSheet) CloseIconButton(onBackPressed) else BackButton(onBackPressed)
            })
        },
        containerColor = backgroundColor,
        content = content,
    )
}

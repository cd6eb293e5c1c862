/*
 * Shows a text button labelled with the shared try-again string that forwards each click to the
 * supplied callback.
 */
package com.garvavia.appointments.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import unnamed.TextButton

@Composable
fun ErrorStateContent(onTryAgainClicked: () -> Unit) {
    TextButton(
        text = stringResource(id = R.string.common_try_again),
        onClick = { onTryAgainClicked() }
    )
}

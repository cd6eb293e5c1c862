/*
 * Shows a top bar whose back icon calls the supplied onBack action.
 */
package com.garvavia.appointments.ui.list

import androidx.compose.runtime.Composable
import com.garvavia.diga.R
import unnamed.TopBar

@Composable
fun HeaderContent(onBack: () -> Unit) {
    TopBar(
        navigationIcon = R.drawable.ic_back,
        onNavigationClick = onBack,
    )
}

@file:JvmName("AccessKeyTopBarScreenKt")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

/**
 * Access key input screen: a top bar with back navigation, a divider and,
 * while [isLoading], a progress indicator.
 */
@Composable
fun AccessKeyScreen(onBackClick: () -> Unit, isLoading: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon forwards to onBackClick; the title comes from a string resource.
        AccessKeyTopBar(
            stringResource(id = R.string.diga_access_key_input_title),
            navigationIcon = { BackNavigationButton(onBackClick) }
        )

        AppDivider()

        // The progress card sits below the divider in the same column, only while isLoading is
        // true.
        if (isLoading) ProgressCard()
    }
}

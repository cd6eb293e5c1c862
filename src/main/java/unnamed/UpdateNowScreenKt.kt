/*
 * Composes the update-now screen: reads the installed app's display label, then shows
 * UpdateNowContent with that label and the click callback inside a surface-coloured
 * ElevatedSurface wrapped by WeightLogSuccessContent.
 */
@file:JvmName("UpdateNowScreenKt")

package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun UpdateNowScreen(
    onUpdateNowClick: () -> Unit
) {
    val context = LocalContext.current
    // Remembered without keys, so the label is loaded once and reused on recomposition.
    val appName = remember {
        val applicationName = context.applicationInfo
            .loadLabel(context.packageManager)
            .toString()
        applicationName
    }

    WeightLogSuccessContent {
        ElevatedSurface(
            color = MaterialTheme.colorScheme.surface
        ) {
            UpdateNowContent(
                appName = appName,
                onUpdateNowClick = onUpdateNowClick
            )
        }
    }
}

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The data export screen's background, as AppColors names it: the theme's background. */
val ColorValues.screenBackground: Color @Composable get() = background

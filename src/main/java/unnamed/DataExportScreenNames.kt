package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The data export screen's background, as AppColors names it: the theme's background. */
val ColorValues.screenBackground: Color @Composable get() = background

/** The bottom bar's actions are laid out in a row (material3's BottomAppBar `actions`). */
typealias BottomAppBarScope = RowScope

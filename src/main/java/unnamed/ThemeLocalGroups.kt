/*
 * Gives the theme's composition locals to screens under the names they use. The three AppColors
 * accessors all return appColorsLocal, so a value provided for one is read through each of them.
 */
package unnamed

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

// The theme's composition locals as the screens that pass the composer themselves name them.

private val appColorsLocal: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

object ColorLocals {
    val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = appColorsLocal
    val localPalette: ProvidableCompositionLocal<AppColors> get() = appColorsLocal
    /**
     * Material 3's content color local, passed through unchanged.
     */
    val localContentColor: ProvidableCompositionLocal<Color> get() = LocalContentColor
}

object PaletteLocals {
    val palette: ProvidableCompositionLocal<AppColors> get() = appColorsLocal
}

object ShapeLocals {
    val localShapes: ProvidableCompositionLocal<Shapes> get() = LocalShapes
}

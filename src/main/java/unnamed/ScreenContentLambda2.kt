/*
 * Renders the stored DataExportState through ScreenRenderer.Content with change flags from
 * screenContentScreenContent(7), not from the constructor's changed or invoke's flags.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ScreenContentLambda2(
    private val measurementScreenState: DataExportState,
    changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val changed: Int = screenContentScreenContent(7)
        ScreenRenderer.Content(measurementScreenState, composer, changed)
    }
}

/*
 * Stores the arguments of a Section call so it can run later as a plain composable, forwarding all
 * five unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SectionContentLambda(
    private val modifier: Modifier,
    private val layoutInfo: SeriesFactory,
    private val config: SectionConfig,
    private val elevation: ButtonElevation,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        Section(modifier, layoutInfo, config, elevation, content)
    }
}

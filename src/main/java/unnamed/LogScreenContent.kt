package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Re-invokes [DisplayItemView] with its captured arguments when its recompose scope restarts. */
class LogScreenContent(
    private val item: DisplayItem,
    private val modifier: Modifier,
    private val packedValue: Long,
    changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used. The flags passed on always derive from the
        // constant 1.
        DisplayItemView(item, modifier, packedValue, composer, updateChangedFlags(1))
    }
}

package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambdaScreen(
    val itemProvider: ItemProviderSource,
    val modifier: Modifier,
    val prefetchState: PrefetchState,
    val measurePolicy: Function2<LayoutMeasureScope, Constraints, MeasureResult>,
    private val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p2 is read but ignored. The changed flags are rebuilt from the captured flags with bit 1 set, and ScreenHost is called with
     * the stored arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = ChangedBits.update(flags or 1)
        ScreenHost(itemProvider, modifier, prefetchState, this.measurePolicy, composer, changed)
        return Unit
    }
}

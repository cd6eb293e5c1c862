package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** Runs [ComposeFragmentView] again with the captured arguments when its scope is recomposed. */
class ComposableLambdaWrapper(
    private val factory: (LayoutInflater, ViewGroup, Boolean) -> Any,
    private val callback: UnitFunction2,
    private val update: (Any) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The composer's own flags are ignored; the captured changed value is passed on with its
        // lowest bit set.
        ComposeFragmentView(factory, callback, update, composer, o9.m(changed or 1))
    }
}

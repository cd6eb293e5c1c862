package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class AllViewsIterator(val view: View) {

    /**
     * Returns a Sequence of this View followed by the Views under it in the hierarchy.
     */
    fun allViews() = sequence {
        // The root view comes first, even when it is not a ViewGroup.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}

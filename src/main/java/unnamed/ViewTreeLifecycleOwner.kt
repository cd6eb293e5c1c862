package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.garvavia.diga.R

/**
 * Retrieves [LifecycleOwner] object associated with this [View] and its parents.
 */
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    // The nearest tagged view wins, starting with this one; the walk stops at the first parent
    // that is not a View.
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { view ->
            view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        }
        .firstOrNull()
}

/**
 * Associates a [LifecycleOwner] object with this [View].
 */
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    // Passing null clears the tag, so lookup falls through to ancestors.
    setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}

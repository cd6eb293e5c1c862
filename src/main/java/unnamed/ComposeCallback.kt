/*
 * Runs one of two actions chosen by kind. Kind 0 takes a view and synchronously removes each
 * fragment found in its containers, using the host fragment's child manager or else the activity's
 * manager. Any other kind treats host as a VisibilityState and runs the context function only
 * while it is not visible.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.garvavia.diga.R

class ComposeCallback(
    val host: Any?,
    val kind: Int,
    val context: Any?
) : Function1<Any?, Unit> {

    override fun invoke(a: Any?) {
        when (kind) {
            0 -> {
                val view = a as View
                val binding = view.getTag(R.id.binding_reference) as ViewBinding
                (view as? ViewGroup)?.let { viewGroup ->
                    val fm = (host as Fragment?)?.childFragmentManager
                        ?: (context as? FragmentActivity)?.supportFragmentManager

                    viewGroup.forEachFragmentContainer { container ->
                        val hostFm = fm ?: return@forEachFragmentContainer
                        val fragment = hostFm.findFragmentById(container.id)
                            ?: return@forEachFragmentContainer
                        // Once the state is saved, the fragment is kept for its restore.
                        if (hostFm.isStateSaved) return@forEachFragmentContainer

                        hostFm.beginTransaction()
                            .remove(fragment)
                            .commitNow()
                    }
                }
            }
            else -> {
                if (!(host as VisibilityState).isVisible) {
                    (context as () -> Unit)()
                }
            }
        }
    }
}

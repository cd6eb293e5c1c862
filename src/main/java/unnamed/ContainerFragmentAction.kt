package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.Lambda

class ContainerFragmentAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 acts on the fragment held in the container view. Any other kind returns an
     * EditorInfoChange wrapping target.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val view: View = p1 as FragmentContainerView
            // A null target skips the lookup, so the lambda only returns Unit.
            val fragmentManager = target as androidx.fragment.app.i?
            val fragment: Fragment? = fragmentManager?.E(view.id)
            // Nothing is done when no fragment matches the view id or when T() returns true.
            // Otherwise l is applied to the fragment in a new transaction, followed by j.
            if (fragment != null && fragmentManager != null && !fragmentManager.T()) {
                val transaction = androidx.fragment.app.a(fragmentManager)
                transaction.l(fragment)
                transaction.j()
            }
            Unit
        }

        else -> EditorInfoChange(0, (target as EditorInfoHolder))
    }
}

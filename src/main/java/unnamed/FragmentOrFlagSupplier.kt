/*
 * For kind 0, sets the target's flag and returns true; for any other kind, returns the target as a
 * Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

internal class FragmentOrFlagSupplier(
    private val kind: Int,
    private val target: Any
) : () -> Any {
    override fun invoke(): Any {
        return if (kind == 0) {
            (target as FlagHolder).setFlag(true)
            true
        } else {
            target as Fragment
        }
    }
}

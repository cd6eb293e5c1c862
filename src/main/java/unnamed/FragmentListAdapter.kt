/*
 * Fragment adapter over a fixed list, with the item count equal to the list size.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentListAdapter(
    val fragments: List<Fragment>,
    lifecycle: LifecycleSource,
) : BaseFragmentAdapter(lifecycle) {

    override fun getItemCount() = fragments.size
}

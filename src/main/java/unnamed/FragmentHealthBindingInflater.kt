/*
 * A function object that inflates FragmentHealthBinding, so it can be passed where a
 * three-argument inflate lambda is expected, as AndroidViewBinding takes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garvavia.databinding.FragmentHealthBinding

object FragmentHealthBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> FragmentHealthBinding {
    override operator fun invoke(p0: LayoutInflater, p1: ViewGroup, p2: Boolean): FragmentHealthBinding {
        // p2 says whether the inflated root is attached to p1.
        return FragmentHealthBinding.inflate(p0, p1, p2)
    }
}

package unnamed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the app's fragments; [contentLayoutId] is the layout the fragment inflates, if any. */
open class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}

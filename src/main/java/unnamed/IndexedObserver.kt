package unnamed

import android.view.View
import androidx.lifecycle.Observer

/**
 * A pressed continue on the name step (id 2: the name page) shows the name error while the
 * names don't pass.
 */
class IndexedObserver(private val id: Int, private val target: Any) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (id == 2) {
            val page = target as SignUpNameFragment
            if (value == SignUpStep.NAME.positionInSignUpFlow && !page.viewModel.formValid) {
                page.nameErrorView.visibility = View.VISIBLE
            }
        }
    }
}

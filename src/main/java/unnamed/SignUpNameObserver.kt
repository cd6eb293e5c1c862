package unnamed

import androidx.lifecycle.Observer

/** The name page's validity turns the flow's continue button on or off. */
class SignUpNameObserver(private val fragment: SignUpNameFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.viewModel.setNextEnabled(value)
    }
}

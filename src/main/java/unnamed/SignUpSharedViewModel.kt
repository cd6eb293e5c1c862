package unnamed

import androidx.lifecycle.ViewModel

/** The sign-up pages' shared signal: the position of the step whose continue was pressed. */
class SignUpSharedViewModel : ViewModel() {
    @JvmField val updates = MutableLiveEvent<Int>()
}

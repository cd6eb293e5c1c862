package unnamed

import androidx.lifecycle.ViewModel

/** The sign-up e-mail page's requests to scroll its form so that the address's error shows. */
class EmailValidationViewModel : ViewModel() {
    @JvmField val scrollEvents = MutableLiveEvent<Boolean>()
}

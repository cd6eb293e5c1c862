package unnamed

import androidx.annotation.StringRes

// Names the snackbar presenter (ToastPresenter) and the screens that hand it what it needs are
// written with.

/** What confirms an action to the user with a short message. */
interface ConfirmationUi {
    fun showInfoRes(@StringRes resId: Int)
}

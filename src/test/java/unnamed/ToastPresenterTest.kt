/*
 * Drives ToastPresenter on a Robolectric activity and reads each message back from the latest
 * toast Robolectric recorded, which must be a CustomSnackbar. Error, info and success calls each
 * show the given text with their own drawable, an explicit icon is used as given, a plain string
 * takes the info icon, and every call adds a new toast.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.garvavia.diga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastPresenterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val presenter = ToastPresenter(activity)

    /**
     * Returns the latest toast with its body text and the resource id its icon drawable was
     * created from, as Robolectric's drawable shadow records it; the cast throws if the presenter
     * showed a plain Toast.
     */
    private fun shown(): Triple<CustomSnackbar, String, Int> {
        val toast = ShadowToast.getLatestToast() as CustomSnackbar
        return Triple(toast, toast.bodyTextView.text.toString(),
            shadowOf(toast.iconImageView.drawable).createdFromResId)
    }

    @Test
    fun eachKindOfMessageShowsItsTextWithItsOwnIcon() {
        val text = activity.getString(R.string.cancel)

        presenter.showErrorRes(R.string.cancel)
        val (error, errorText, errorIcon) = shown()
        assertEquals(text to R.drawable.ic_error_red, errorText to errorIcon)
        assertEquals(Toast.LENGTH_LONG, error.duration)

        presenter.showInfoRes(R.string.cancel)
        val (info, infoText, infoIcon) = shown()
        assertEquals(text to R.drawable.ic_information_blue, infoText to infoIcon)
        assertNotSame(error, info)

        presenter.showSuccessRes(R.string.cancel)
        assertEquals(text to R.drawable.ic_checkmark, shown().second to shown().third)

        presenter.showMessageWithIcon(R.string.cancel, R.drawable.ic_close)
        assertEquals(text to R.drawable.ic_close, shown().second to shown().third)

        presenter.showInfoMessage("plain")
        assertEquals("plain" to R.drawable.ic_information_blue, shown().second to shown().third)
        assertEquals(5, ShadowToast.shownToastCount())
    }
}

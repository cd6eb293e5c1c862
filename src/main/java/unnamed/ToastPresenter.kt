/*
 * Shows short messages in a CustomSnackbar over the given activity, creating a new snackbar for
 * each call. Each method sets the body text and an icon before show. A fixed drawable marks info,
 * error or success, and the rest use a caller's drawable or an image loaded through Coil. Resource
 * variants first resolve the string through the activity's resources. The companion helpers do the
 * same from any Context by finding its activity.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.imageLoader
import androidx.annotation.StringRes
import coil.request.ImageRequest
import com.garvavia.diga.R

class ToastPresenter(
    val context: FragmentActivity
) : ConfirmationUi {

    fun showInfoMessage(msg: String) {
        val snackBar = CustomSnackbar.create(context)
        snackBar.bodyTextView.setText(msg)
        snackBar.iconImageView.setImageResource(R.drawable.ic_information_blue)
        snackBar.show()
    }

    fun showErrorMessage(msg: String) {
        val snackBar = CustomSnackbar.create(context)
        snackBar.bodyTextView.setText(msg)
        snackBar.iconImageView.setImageResource(R.drawable.ic_error_red)
        snackBar.show()
    }

    /**
     * The error and info resource variants delegate to the String methods; the success variant
     * repeats the steps inline with a checkmark icon.
     */
    fun showErrorRes(@StringRes resId: Int) {
        val message = context.resources.getString(resId)
        showErrorMessage(message)
    }

    override fun showInfoRes(@StringRes resId: Int) {
        val message = context.resources.getString(resId)
        showInfoMessage(message)
    }

    fun showSuccessRes(@StringRes resId: Int) {
        val message = context.resources.getString(resId)
        val snackBar = CustomSnackbar.create(context)
        snackBar.bodyTextView.setText(message)
        snackBar.iconImageView.setImageResource(R.drawable.ic_checkmark)
        snackBar.show()
    }


    fun showMessageWithIcon(@StringRes resId: Int, @DrawableRes icon: Int) {
        val message = context.resources.getString(resId)
        val snackBar = CustomSnackbar.create(context)
        snackBar.bodyTextView.setText(message)
        snackBar.iconImageView.setImageResource(icon)
        snackBar.show()
    }

    fun showImageMessage(resId: Int, iconUrl: String, imageLoader: ImageLoader) {
        val snackBar = CustomSnackbar.create(context)
        // Here setText takes the resource id directly, so the text view resolves it.
        snackBar.bodyTextView.setText(resId)
        // The image loads asynchronously into iconImageView, with the checkmark placeholder shown
        // until it arrives; show does not wait for it.
        val request = ImageRequest.Builder(snackBar.iconImageView.context).apply {
            data(iconUrl)
            placeholder(R.drawable.checkmark)
            target(snackBar.iconImageView)
        }.build()
        imageLoader.enqueue(request)

        snackBar.show()
    }


    companion object {
        /** From a fragment's [context] (its activity, unwrapped from a Hilt fragment's context): [message] with the picture at [iconUrl], loaded as showImageMessage does. */
        fun showWithIconUrl(context: Context, message: String, iconUrl: String) {
            // The cast throws if the activity found is not a FragmentActivity.
            val snackBar = CustomSnackbar.create(context.findActivity() as FragmentActivity)
            snackBar.bodyTextView.setText(message)
            val request = ImageRequest.Builder(snackBar.iconImageView.context).apply {
                data(iconUrl)
                placeholder(R.drawable.checkmark)
                target(snackBar.iconImageView)
            }.build()
            // Uses the Context's default Coil ImageLoader rather than one passed in.
            context.imageLoader.enqueue(request)
            snackBar.show()
        }

        /** From a fragment's [context] (its activity, unwrapped from a Hilt fragment's context): [message] with the drawable [icon]. */
        fun showWithIcon(context: Context, message: String, @DrawableRes icon: Int) {
            val snackBar = CustomSnackbar.create(context.findActivity() as FragmentActivity)
            snackBar.bodyTextView.setText(message)
            snackBar.iconImageView.setImageResource(icon)
            snackBar.show()
        }
    }
}

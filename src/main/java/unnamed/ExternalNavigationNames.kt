package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import timber.log.Timber

// What ExternalNavigationHandler opens links with: the effects it is handed, the browser handler
// with its confirmation setting, the alert and the error log.

interface NavigationHandler

sealed interface ExternalNavigationEffect

/** A page of the app's own web (e.g. forgot password) in a custom tab over the app. */
data class OpenInCustomTab(val url: String) : ExternalNavigationEffect

/** A link another app handles (ACTION_VIEW in a new task). */
data class OpenInExternalApp(val url: String) : ExternalNavigationEffect

/** A link to a third party's page, opened in the browser, after a confirmation when the setting asks for one. */
data class OpenExternalLink(val url: String) : ExternalNavigationEffect

class ExternalLinkSettings(val confirmExternalLinks: Boolean)

class ExternalLinkHandler(val settings: ExternalLinkSettings) {
    fun openInBrowser(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: RuntimeException) {
            ErrorLogger.log(ex)
        }
    }

    fun onAlertCancelled() {
        Timber.i("External link not opened")
    }
}

object ErrorLogger {
    val instance: ErrorLogger get() = this

    fun log(error: Throwable) = Timber.e(error)

    fun error(error: Throwable) = Timber.e(error)
}

data class AlertData(
    @StringRes val title: Int,
    val message: String,
    @StringRes val positiveButton: Int,
    @StringRes val negativeButton: Int,
)

/** An alert over [root]'s window: the positive button runs [onPositive], the negative one [onNegative]. */
fun showAlert(root: ViewGroup, data: AlertData, onPositive: () -> Unit, onNegative: () -> Unit) {
    AlertDialog.Builder(root.context)
        .setTitle(data.title)
        .setMessage(data.message)
        .setPositiveButton(data.positiveButton) { _, _ -> onPositive() }
        .setNegativeButton(data.negativeButton) { _, _ -> onNegative() }
        .show()
}

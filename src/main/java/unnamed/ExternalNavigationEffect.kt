package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import timber.log.Timber

// What ExternalNavigationHandler is written with: the ways out of the app to a link.

/** A link to open outside the app's screens. */
sealed interface ExternalNavigationEffect {
    val url: String
}

/** In a custom tab over the app. */
data class OpenInCustomTab(override val url: String) : ExternalNavigationEffect

/** In the app that takes the link (ACTION_VIEW). */
data class OpenInExternalApp(override val url: String) : ExternalNavigationEffect

/** In the browser, after the user confirms where the settings ask for it. */
data class OpenExternalLink(override val url: String) : ExternalNavigationEffect

/** The screens' name for a link to open in the browser. */
typealias ExternalLinkEffect = OpenExternalLink

/** Something that takes a screen's navigation effects. */
interface NavigationHandler

/** Whether leaving the app for a link is confirmed first. */
class ExternalLinkSettings(val confirmExternalLinks: Boolean)

/** Opens links in the browser. */
class ExternalLinkHandler(val settings: ExternalLinkSettings) {
    fun openInBrowser(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: RuntimeException) {
            ErrorLogger.instance.error(e)
        }
    }

    /** The user stayed in the app: nothing to open. */
    fun onAlertCancelled() = Unit
}

/** The app's log of errors that have no screen to show them. */
class ErrorLogger private constructor() {
    fun error(e: Throwable) = Timber.e(e)

    companion object {
        @JvmStatic
        val instance = ErrorLogger()

        @JvmStatic
        fun log(e: Throwable) = instance.error(e)
    }
}

/** An alert's texts: its title and buttons as string resources, its message as text. */
data class AlertData(
    @StringRes val title: Int,
    val message: String,
    @StringRes val positiveButton: Int,
    @StringRes val negativeButton: Int,
)

/** Shows [data] as a dialog over [parent]'s screen; a button runs [onPositive] or [onNegative]. */
fun showAlert(parent: ViewGroup, data: AlertData, onPositive: () -> Unit, onNegative: () -> Unit) {
    AlertDialog.Builder(parent.context)
        .setTitle(data.title)
        .setMessage(data.message)
        .setPositiveButton(data.positiveButton) { _, _ -> onPositive() }
        .setNegativeButton(data.negativeButton) { _, _ -> onNegative() }
        .show()
}

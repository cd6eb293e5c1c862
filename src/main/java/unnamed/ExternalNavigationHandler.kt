/*
 * Turns external navigation effects into activity launches. An effect can open a custom tab with a
 * themed toolbar and slide animations, or a plain ACTION_VIEW intent in a new task. It can also
 * open a browser through the link handler, behind a confirmation alert when that setting is on.
 * Launch errors in the first two branches are caught and logged, while the third branch has no
 * catch of its own.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.garvavia.diga.R

/**
 * Handles opening external links to external or internal browsers
 * depending on the request.
 */
class ExternalNavigationHandler(
    private val activity: BaseActivity,
    private val linkHandler: ExternalLinkHandler
) : NavigationHandler {

    fun handleEffect(effect: ExternalNavigationEffect){
        when (effect) {
            is OpenInCustomTab -> {
                val uri = Uri.parse(effect.url)

                try {
                    // OR with -0x1000000 sets the alpha byte to full, so the toolbar color is
                    // always opaque.
                    @ColorInt val color = activity.getColor(R.color.oviva_black) or -0x1000000

                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(color)
                                .build()
                        )
                        .setStartAnimations(
                            activity,
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right,
                        )
                        .setExitAnimations(
                            activity,
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right,
                        )
                        .build()

                    val intent = customTabsIntent.intent
                    // The URL goes into the built intent's data, and the start animation bundle is
                    // passed to startActivity so the slide-in plays.
                    intent.data = uri
                    activity.startActivity(intent, customTabsIntent.startAnimationBundle)
                } catch (ex: RuntimeException) {
                    ErrorLogger.log(ex)
                }
            }

            is OpenInExternalApp -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(effect.url),
                ).apply {
                    // NEW_TASK starts the target app in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                try {
                    activity.startActivity(intent)
                } catch (ex: Throwable) {
                    ErrorLogger.instance.error(ex)
                }
            }

            is OpenExternalLink -> {
                val url = effect.url
                // Ask before leaving the app when the confirmation is switched on
                if (linkHandler.settings.confirmExternalLinks) {
                    // The activity's content root hosts the alert and is cast to ViewGroup for
                    // showAlert.
                    val view: View = androidx.core.app.ActivityCompat.requireViewById(activity, android.R.id.content)
                    showAlert(
                        view as ViewGroup,
                        AlertData(
                            title = R.string.external_link_alert_title,
                            message = activity.getString(
                                R.string.external_link_alert_message,
                                activity.getString(R.string.app_name)
                            ),
                            positiveButton = R.string.external_link_alert_action_open,
                            negativeButton = R.string.external_link_alert_action_cancel,
                        ),
                        { linkHandler.openInBrowser(activity, url) },
                        { linkHandler.onAlertCancelled() },
                    )
                } else {
                    linkHandler.openInBrowser(activity, url)
                }
            }
        }
    }
}

/*
 * Shows an information pop-up as a Compose card inside a ComposeView that is appended to a parent
 * ViewGroup. The config supplies an optional icon, a title and a message, and the card is built
 * from those. Tapping the card removes the view and calls onDismiss, but only when the config is
 * dismissible. onShown is called once, right after the view has been added.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** An information pop-up: icon, title (a resource or a text), message; a tap closes it. */
data class InfoPopupConfig(
    val dismissible: Boolean,
    val iconRes: Int?,
    val titleRes: Int?,
    val title: String?,
    val messageRes: Int?,
    val message: String,
    val buttonRes: Int?,
    val button: String?,
    val tag: String?,
)

object InfoPopups {
    /** Shows the pop-up over [parent]; it goes when tapped, then [onDismiss] runs. */
    @JvmStatic
    fun show(parent: ViewGroup, config: InfoPopupConfig, onShown: (() -> Unit)?, onAction: (() -> Unit)?, onDismiss: (() -> Unit)?) {
        val view = ComposeView(parent.context)
        view.setContent {
            // The whole card is the tap target. When dismissible is false, a tap does nothing, so
            // the pop-up stays until code elsewhere removes the view.
            Card(Modifier.fillMaxWidth().padding(16.dp).testTag("info_popup").clickable {
                if (config.dismissible) {
                    parent.removeView(view)
                    onDismiss?.invoke()
                }
            }) {
                Column(Modifier.padding(16.dp)) {
                    config.iconRes?.let { Icon(painterResource(it), contentDescription = null) }
                    // A title resource takes precedence over the title text. If both are null, no
                    // title Text is composed.
                    val title = config.titleRes?.let { stringResource(it) } ?: config.title
                    if (title != null) Text(title)
                    // The message is always shown because its text fallback is non-null.
                    // messageRes, when set, wins over message.
                    Text(config.messageRes?.let { stringResource(it) } ?: config.message)
                }
            }
        }
        // The view is added as the parent's last child, spanning the parent's width and as tall as
        // its content.
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.visibility = View.VISIBLE
        onShown?.invoke()
    }
}

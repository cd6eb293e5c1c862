/*
 * Lays out the bodies of two sheets in the same way: a full-width, padded and centred column with
 * 16 dp gaps. InformationDialog takes its content from the resource ids in AlertDialogData.
 * RichNotificationCard takes nullable notification strings, shows each part only when it is
 * present, and chooses what its button does by whether the notification has a link. The sheet
 * container around each body is supplied by the caller.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R

/**
 * An information sheet's content: its icon, title, text and action, which runs [positiveAction]; a second answer,
 * where the data sets one, runs [negativeAction] beside it. [onDismissRequest] belongs to the sheet around it.
 */
@Composable
fun InformationDialog(
    message: AlertDialogData,
    onDismissRequest: () -> Unit,
    negativeAction: () -> Unit,
    positiveAction: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // contentDescription is null, so accessibility services skip the icon and the title below
        // carries the meaning.
        Image(painter = painterResource(message.iconResId), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(text = stringResource(message.titleResId), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        // A description string set in the data wins over descriptionResId, and the resource is
        // read only when description is null.
        Text(text = message.description ?: stringResource(message.descriptionResId), textAlign = TextAlign.Center)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The outlined button is drawn only when negativeTextResId is non-null. With it, both
            // buttons have weight 1f and split the row in half; without it, the action button
            // fills the row alone.
            message.negativeTextResId?.let {
                OutlinedButton(onClick = negativeAction, modifier = Modifier.weight(1f)) { Text(text = stringResource(it)) }
            }
            Button(onClick = positiveAction, modifier = Modifier.weight(1f).testTag("information_action")) {
                Text(text = stringResource(message.actionTextResId))
            }
        }
    }
}

/**
 * The card of a rich push notification: its image (when it has one), title and message, and a
 * button that runs [onClick] when the notification has a link ([onClickUrl]), else [onDismiss].
 */
@Composable
fun RichNotificationCard(
    title: String?,
    message: String?,
    imageUrl: String?,
    buttonText: String,
    onClickUrl: String?,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The image is skipped for a blank URL such as " ". The title and message only skip null
        // or empty values, so a title of " " still takes a Text slot.
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp))
        }
        if (!title.isNullOrEmpty()) {
            Text(text = title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        }
        if (!message.isNullOrEmpty()) {
            Text(text = message, textAlign = TextAlign.Center)
        }
        // With onClickUrl null or blank, the button dismisses and no Cancel link is shown. With a
        // URL, the button runs onClick and the Cancel below dismisses instead, so the card always
        // offers a way to close it.
        Button(
            onClick = if (onClickUrl.isNullOrBlank()) onDismiss else onClick,
            modifier = Modifier.fillMaxWidth().testTag("rich_notification_action"),
        ) {
            Text(text = buttonText)
        }
        // This uses the same blank test as the button's action, so Cancel appears exactly when the
        // main button does not dismiss.
        if (!onClickUrl.isNullOrBlank()) {
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.cancel)) }
        }
    }
}

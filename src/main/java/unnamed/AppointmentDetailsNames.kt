package unnamed

import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.navigation.NavController

// Names the appointment details' view model (AppointmentDetailsViewModel) is written with.

/** An appointment kind's name as the details show it: AppointmentType2 lists the kinds in AppointmentType's order. */
val AppointmentType.stringId: Int get() = AppointmentType2.entries[ordinal].stringId

/** A card's background in the Material colour scheme, as in AppColors. */
val ColorScheme.cardBackground: Color get() = surface

/** A text with its formatting (bold, links, line breaks) given as HTML. */
@Composable
fun FormattedText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) =
    Text(AnnotatedString.fromHtml(text), modifier, style = style)

/** The screens' main action: a filled button with its [text]. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }

/** Whether the presenter's screens are shown: its NavController is at a destination. */
fun NavController.isActive(): Boolean = currentDestination != null

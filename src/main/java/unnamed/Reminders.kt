/*
 * Builds a reminders section with a header row holding a title and a switch, plus a tappable row
 * listing the reminder strings, shown only while the switch is on. remindersScreen wires the
 * switch so that each toggle first passes the new value to the caller and then scrolls the given
 * ScrollState to its end. All state comes in as parameters and every change goes out through
 * callbacks, so the caller owns checked and the reminders list.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import kotlinx.coroutines.launch

@Composable
fun selectedReminders(reminders: List<String>, onClick: () -> Unit) {
  Divider()
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
          .testTag("reminders_time_layout")
          .padding(24.dp)
          .fillMaxWidth()
          .clickable { onClick() },
  ) {
    Text(
      text = reminders.joinToString(),
      modifier = Modifier
            .testTag("selected_reminders")
            .weight(1f)
            .padding(end = 8.dp),
      color = ColorValues.Secondary,
      style = MaterialTheme.typography.bodyLarge,
    )
    Image(
      painter = painterResource(
        R.drawable.arrow_right,
      ),
      contentDescription = null,
      alignment = Alignment.CenterEnd,
    )
  }
}

@Composable
fun remindersHeader(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
  Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier
            .padding(end = 8.dp)
            .weight(1f),
    ) {
      Text(
        text = stringResource(R.string.reminders),
        modifier = Modifier.testTag("reminders_title"),
        style = MaterialTheme.typography.titleLarge,
      )
    }

    SelectableOption(
      checked = checked,
      onCheckedChange = onCheckedChange,
      modifier = Modifier
            .testTag("switch_button")
            .offset(y = (-12).dp),
    )
  }
}

@Composable
fun remindersScreen(
  checked: Boolean,
  reminders: List<String>,
  scrollState: ScrollState,
  onRemindersChecked: (Boolean) -> Unit,
  onRemindersClicked: () -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier,
  ) {
    // Keyed on all three captured values, so the lambda is rebuilt only when one of them changes.
    val onChecked: (Boolean) -> Unit = remember(
      onRemindersChecked,
      coroutineScope,
      scrollState,
    ) {
      { isChecked ->
        onRemindersChecked(isChecked)
        // Runs in the composition's scope, so leaving the composition cancels the scroll
        // animation.
        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
      }
    }
    remindersHeader(checked, onChecked)
    // The reminders row is only composed while the switch is on.
    if (checked) {
      selectedReminders(reminders, onRemindersClicked)
    }
    // This closing divider is drawn in both states.
    Divider()
  }
}

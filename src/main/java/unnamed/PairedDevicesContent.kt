/*
 * Draws a paired-devices section as a column holding an upper-cased header, a card with one row
 * set for the given devices, and a footer note. The outer modifier and the selection callback are
 * fixed when the instance is built. The device list is passed on each call, so one instance can
 * redraw for changing lists.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.util.Locale

class PairedDevicesContent(
    val modifier: Modifier,
    val onDeviceSelected: (Device2) -> Unit
  ) {

  /**
   * Being an operator, an instance is called like a composable function, for example
   * content(devices).
   */
  @Composable
  operator fun invoke(devices: List<Device2>) {
    // Paired device list
    Column(
      modifier = modifier
        .background(color = ComposeUtils2.colors().background, shape = RectangleShape)
        .padding(16.dp)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.bluetooth_devices_paired_header).uppercase(Locale.getDefault()),
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp)
          .testTag("paired_devices_title_test_tag"),
        style = ComposeUtils2.typography().headerStyle()
      )

      Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.background)
      ) {
        // Selection is not handled here; the callback is handed straight to the rows.
        PairedDeviceRows(devices, onDeviceSelected)
      }

      Text(
        text = stringResource(R.string.bluetooth_devices_paired_footer),
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp)
          .testTag("automatic_sync_devices_description_test_tag"),
        style = ComposeUtils2.typography().footnote
      )
    }
  }
}

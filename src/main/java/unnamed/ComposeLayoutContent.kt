/*
 * Composable content lambda that lays out the biometric login screen in a full-size column with
 * horizontal padding. The column holds a header, a body showing the state's name, a flexible
 * spacer and a footer that gets the text style and action callback.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle

class ComposeLayoutContent(
    private val state: StateValue<BiometricLoginViewState>,
    private val style: TextStyle,
    private val onAction: () -> Unit
) {
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BiometricLoginSections.header()
            BiometricLoginSections.body(name = state.data.name)
            // Weight 1f gives the spacer all leftover height, which pushes the footer to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            BiometricLoginSections.footer(style, onAction)
        }
    }
}

/*
 * Holds one shared composable lambda that draws the back icon, tagged back_button for UI tests and
 * described as Navigate back for accessibility.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

object BackButtonHolder {

    val backButtonComposable: @Composable (() -> Unit) = {
        Image(
            painterResource(R.drawable.ic_back),
            modifier = Modifier.testTag("back_button"),
            contentDescription = "Navigate back"
        )
    }
}

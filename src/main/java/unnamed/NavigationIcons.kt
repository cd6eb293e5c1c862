/*
 * Holds a composable lambda that shows the back drawable with the description "Navigate back",
 * kept in a field so one instance is reused.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

object NavigationIcons {
    @JvmField
    val backIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Navigate back"
        )
    }
}

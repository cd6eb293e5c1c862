/*
 * Shows a close icon when state.isModal is true and a back icon otherwise; both call onClick.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.garvavia.diga.R

@Composable
fun CloseOrBackIcon(state:GoogleFitViewState,onClick:Function0<Unit>): Unit {
    BackButton(onClick, iconRes = if (state.isModal) R.drawable.ic_close else R.drawable.ic_back)
}

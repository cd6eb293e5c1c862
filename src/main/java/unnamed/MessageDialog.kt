/*
 * Wraps SheetContent in WeightLogSuccessContent. It passes the text as the label, the three timing
 * values and a drawable resource as flags.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    owner: LoadingController,
    text: String,
    timeoutMillis: Long,
    delayMillis: Long,
    durationMillis: Long,
    flags: Int = R.drawable.ic_close,
    content: () -> Unit = { owner.reset() }
) {
    // By default the content callback calls reset on the same owner that SheetContent receives.
    WeightLogSuccessContent(
        content = {
            SheetContent(
                owner = owner,
                modifier = modifier,
                flags = flags,
                label = text,
                timeoutMillis = timeoutMillis,
                delayMillis = delayMillis,
                durationMillis = durationMillis,
                content = content
            )
        }
    )
}

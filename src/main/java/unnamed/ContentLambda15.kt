/*
 * Shows an icon button whose click action is remembered and rebuilt only when state changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ContentLambda15(state: WebViewFragment) {
    val onClick = remember(state) { ActionLambda(8, state) }
    IconActionButton(onClick = onClick)
}

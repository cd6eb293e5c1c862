/*
 * Returns an HS0 built from the c of CF2.a.c(). The HS0 is remembered and rebuilt only when that
 * result changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun RememberedStateProvider(modifier: Modifier): HS0 {
    val derivedContextState = CF2.a.c()

    return remember(derivedContextState) {
        HS0(derivedContextState.c)
    }
}

/*
 * Holds the arguments for a screen section and, when invoked as a composable, stacks a TopBar
 * above the caller's content inside one Column. The bar's navigation slot is an IconButton that
 * draws iconRes and calls onClick, and a null title is passed as an empty string.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

class ButtonContentLambda2(
    val title: String?,
    val subtitle: String?,
    val enabled: Boolean,
    val actions: @Composable RowScope.() -> Unit,
    val content: @Composable ColumnScope.() -> Unit,
    val iconRes: Int,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Column {
            TopBar(
                title ?: "",
                Modifier,
                subtitle,
                enabled,
                false,
                {
                    IconButton(onClick = onClick) {
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = null
                        )
                    }
                },
                actions
            )
            // Runs after TopBar in the same Column, so the caller's content is laid out below the
            // bar.
            content()
        }
    }
}

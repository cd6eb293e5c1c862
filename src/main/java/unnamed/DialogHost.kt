/*
 * Builds a DialogWrapper once per view and density, links its layout to the caller's composition
 * and latest content, and ties its lifetime to this call's place in the composition. The dialog is
 * shown when the effect starts and dismissed when it leaves or is rebuilt. The dismiss callback,
 * security policy and layout direction are pushed to it after every composition.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

// Shows the content in its own dialog window, composed as a child of the current composition.
@Composable
fun DialogHost(
    onDismissRequest: () -> Unit,
    securePolicy: SecureWindowPolicy,
    animatable: AnimatableValue?,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // Read through state, so the content lambda handed to the layout calls the newest content
    // without rebuilding the dialog.
    val currentContent by rememberUpdatedState(content)
    val dialogId = rememberSaveable { UUID.randomUUID() }
    val scope = rememberCoroutineScope()
    val darkThemeEnabled =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    // Keyed only on view and density, so theme, animatable and scope are read at creation alone.
    val dialog = remember(view, density) {
        DialogWrapper(
            onDismissRequest,
            securePolicy,
            view,
            layoutDirection,
            density,
            dialogId,
            animatable,
            scope,
            darkThemeEnabled
        ).apply {
            // Parent context and content are set before createComposition, so the first
            // composition already has both.
            dialogLayout.setParentCompositionContext(parentComposition)
            dialogLayout.content.value = { currentContent() }
            dialogLayout.createCompositionOnAttach = true
            dialogLayout.createComposition()
        }
    }

    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }

    SideEffect {
        dialog.updateParameters(onDismissRequest, securePolicy, layoutDirection)
    }
}

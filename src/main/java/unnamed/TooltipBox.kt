/*
 * Builds a tooltip around an anchor. TooltipBox always shows the anchor through TooltipLabel, and
 * it shows a popup from TooltipBubble, positioned by the given PopupPositionProvider, while the
 * shared BasicTooltipState reports visible. TooltipLabel turns a long press, a pointer entering
 * the anchor or an accessibility long click into show calls on that state; a pointer leaving the
 * anchor or the popup's dismiss request hides it again. Show calls are launched in coroutine
 * scopes tied to the composition, so they end when it does.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TooltipBox(
    lifecycleControl: PopupPositionProvider,
    actionScope: @Composable () -> Unit,
    loadingController: BasicTooltipState,
    infoContent: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    Box {
        // Visibility is read during composition, so a change recomposes this box and adds or
        // removes the popup.
        if (loadingController.isVisible) {
            TooltipBubble(lifecycleControl, loadingController, coroutineScope, actionScope)
        }
        TooltipLabel(loadingController, infoContent)
    }
    // Keyed on the state, so onDispose runs when a different state object is passed or when
    // TooltipBox leaves the composition.
    DisposableEffect(loadingController) {
        onDispose { loadingController.onDispose() }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TooltipBubble(
    lifecycleControl: PopupPositionProvider,
    loadingController: BasicTooltipState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit
) {
    val text = stringResource(R.string.tooltip_description)
    // The popup is focusable, so it takes input focus while it is shown; its dismiss request hides
    // the tooltip through the shared state.
    Popup(
        popupPositionProvider = lifecycleControl,
        onDismissRequest = {
            if (loadingController.isVisible) {
                // The visibility check skips dismissing a tooltip that is already hidden.
                coroutineScope.launch { loadingController.dismiss() }
            }
        },
        properties = PopupProperties(focusable = true)
    ) {
        // paneTitle lets accessibility services announce the popup as a pane titled with the
        // tooltip description.
        Box(Modifier.semantics { paneTitle = text }) {
            content()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TooltipLabel(
    loadingController: BasicTooltipState,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val text = stringResource(R.string.tooltip_label)

    // shows the tooltip on a long press
    val handlePointerModifier = Modifier.pointerInput(loadingController) {
        kotlinx.coroutines.coroutineScope {
            awaitEachGesture {
                // requireUnconsumed = false lets the press count even when a child has already
                // consumed the down event.
                val down = awaitFirstDown(requireUnconsumed = false)
                // Null means the pointer was lifted or cancelled before the long-press timeout, so
                // nothing is shown.
                if (awaitLongPressOrCancellation(down.id) != null) {
                    launch { loadingController.show() }
                }
            }
        }
    }

    // shows the tooltip while a mouse hovers over the anchor
    val handleGesturesModifier = handlePointerModifier.pointerInput(loadingController) {
        kotlinx.coroutines.coroutineScope {
            awaitPointerEventScope {
                // The loop never ends on its own; it is cancelled when the key changes or the
                // modifier leaves the composition.
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    when (event.type) {
                        PointerEventType.Enter -> launch { loadingController.show() }
                        // Leaving the anchor hides the tooltip at once, without launching a
                        // coroutine.
                        PointerEventType.Exit -> loadingController.dismiss()
                    }
                }
            }
        }
    }

    // mergeDescendants folds the content's semantics into this node, so accessibility services see
    // one long-clickable anchor.
    val resultModifier = handleGesturesModifier.semantics(mergeDescendants = true) {
        onLongClick(label = text) {
            coroutineScope.launch { loadingController.show() }
            // Returning true reports the long click as handled.
            true
        }
    }

    Box(resultModifier) {
        content()
    }
}

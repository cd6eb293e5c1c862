/*
 * Composable container that wraps the current text toolbar in ForwardingCallbackWrapper,
 * configured by the two suppress flags. It provides that wrapper to the content through
 * textToolbarLocal and lays the content out with CenteredContent and the given modifier.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object SectionComposables {

    @JvmStatic
    @Composable
    fun SectionContainer(
        modifier: Modifier,
        handlesEnabled: Boolean,
        selectionEnabled: Boolean,
        suppressTextToolbarOnHandleClick: Boolean,
        suppressTextToolbarOnSelectionSet: Boolean,
        content: @Composable () -> Unit,
    ) {
        // The toolbar is read outside the provider below, so the wrapper wraps the enclosing
        // toolbar and not itself.
        val toolbar = textToolbarLocal.current

        // A different toolbar or changed suppress flags recreate the wrapper.
        val wrapper =
            remember(
                toolbar,
                suppressTextToolbarOnHandleClick,
                suppressTextToolbarOnSelectionSet,
            ) {
                ForwardingCallbackWrapper(
                    original = toolbar,
                    suppressTextToolbarOnHandleClick,
                    suppressTextToolbarOnSelectionSet,
                )
            }

        CompositionLocalProvider(
            textToolbarLocal provides wrapper,
        ) {
            CenteredContent(modifier, content)
        }
    }
}

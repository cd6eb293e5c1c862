package unnamed

import androidx.compose.runtime.Composable

class ComposableWrapper4(
    val content: @Composable ItemScope.() -> Unit
) {
    // The item index is not used; the content is drawn the same for every item.
    @Composable
    operator fun invoke(scope: ItemScope, index: Int) {
        // Runs the content with the given scope as its receiver.
        scope.content()
    }
}

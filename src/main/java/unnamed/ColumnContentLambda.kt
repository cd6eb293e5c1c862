/*
 * Composable body that lays out menu content in a vertically scrolling column. The column's width
 * is set by its widest child, and the body skips itself when recomposition is not needed.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * The scroll state is kept across calls, so the column's scroll position stays as long as the same
 * instance is used.
 */
class ColumnContentLambda(
    val modifier: Modifier,
    val columnPolicy: ScrollState,
    val content: ComposableLambda
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composerInstance: Composer, changedState: Int) {
        // Only the low two bits of the flags matter here. A value of 2 in those bits marks the
        // call as possibly skippable, and any other value forces the column to be drawn.
        val isStateSame = (changedState and 3) == 2
        // Skips only when both conditions hold: the flag bits equal 2 and the composer is
        // skipping. For example, flags 2 while skipping skip; flags 3, or a composer that is not
        // skipping, recompose.
        if (!(!isStateSame || !composerInstance.skipping)) {
            composerInstance.skipToGroupEnd()
        } else {
            // Vertical padding comes before the scroll modifier, so the padding stays fixed
            // outside the scrolling area. Width at IntrinsicSize.Max sizes the column to its
            // widest child.
            Column(
                modifier = modifier
                    .padding(vertical = MenuDimens.verticalPadding)
                    .width(IntrinsicSize.Max)
                    .verticalScroll(columnPolicy),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    content.invoke(this, composerInstance, 6)
                },
            )
        }
    }
}

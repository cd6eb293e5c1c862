/*
 * Renders a card-shaped placeholder box, 152 dp wide and 176 dp tall, as a lazy list item.
 */
package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Shapes

internal class ItemContentRenderer(
    private val modifier: Modifier,
) {

    @Composable
    fun LazyItemScope.render() {
        // Fixed-size shaped box; the caller's modifier is applied last
        PlaceholderBox(
            Modifier.width(152.dp).height(176.dp).withShape(Shapes.card).then(modifier)
        )
    }
}

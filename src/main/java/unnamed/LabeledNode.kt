/*
 * A Compose modifier node holding an optional label, which it returns as its value; it renders as
 * itself.
 */
package unnamed

import androidx.compose.ui.Modifier

public class LabeledNode : Modifier.Node(), ViewContent, ValueSource {
    public var label: String? = null
        public set(value) {
            field = value
        }

    override fun getValue(): String? = label

    override fun render(density: Density, parentData: Any?): Any = this
}

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode

/** Can take focus only while attached and while its hosting view has focusable content. */
class FocusGroupNode : Modifier.Node(), FocusPropertiesModifierNode {

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // isAttached is checked first, so Gv0.c runs only on an attached node.
        focusProperties.canFocus = node.isAttached && Gv0.c(this).hasFocusable()
    }
}

/*
 * Builds button content that renders the text lambda's label and throws IllegalStateException for
 * a blank one.
 */
package unnamed

import androidx.compose.runtime.Composable

internal fun LabeledButtonContent2(
    text: @Composable () -> String,
    enabled: Boolean,
    content: () -> Unit,
): @Composable ButtonScope.() -> Unit = {
    val label = text()
    check(label.isNotBlank()) { "Label must not be blank" }
    LabeledButton(label, enabled, this, content)
}

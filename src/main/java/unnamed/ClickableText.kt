/*
 * Highlights the range start..end of the text and tags that range as "TAG". It then renders the
 * text with a remembered handler that gets the annotated text and both callbacks.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ClickableText(
    modifier: Modifier,
    text: String,
    start: Int,
    end: Int,
    onClickableTextClicked: () -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // Throws if start > end or either index lies outside the text. For example, "Read terms" with
    // 5..10 gives "terms".
    val clickablePart = text.substring(start, end)
    val builder = StyledText.Builder()
    builder.append(text)
    val textStyleSpec = TextStyleSpec(
        ColorValues.highlight,
        0L,
        FontWeightValues.emphasis,
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        65530
    )
    builder.addStyle(textStyleSpec, start, end)
    // The annotation carries the highlighted substring under tag "TAG", so the handler can match
    // taps inside start..end.
    builder.annotations.add(StyledText.Builder.Range(clickablePart, start, end, "TAG"))
    val annotated = builder.build()
    val taggedModifier = androidx.compose.ui.platform.e.a(modifier, "clickable_text")
    val style = LocalTypography.current.bodyStyle
    // The handler is rebuilt only when a callback or the annotated text changes.
    val onTextClick = remember(onClickableTextClicked, annotated, onClick) {
        TagVisibilityCallback(annotated, onClick, onClickableTextClicked)
    }
    ClickableTextView.Content(annotated, taggedModifier, style, false, 0, 0, null, onTextClick)
}

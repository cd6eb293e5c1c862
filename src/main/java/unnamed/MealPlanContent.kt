/*
 * Captures every argument of a BasicTextContent call so the call can be replayed with whichever
 * Composer is passed in.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Re-invokes [BasicTextContent] with the captured arguments when its composition is restarted.
 */
class MealPlanContent(
    val text: AnnotatedText,
    val modifier: Modifier,
    val style: TextStyle2,
    val onTextLayout: (TextLayoutData) -> Unit,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: InlineContentMap,
    val color: ColorSource,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * changed has its lowest bit set before updateChangedFlags; defaults is passed on unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        BasicTextContent(
            text,
            modifier,
            style,
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            inlineContent,
            color,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}

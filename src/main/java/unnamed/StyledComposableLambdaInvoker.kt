/*
 * Composable lambda that forwards its stored text, modifier, colours, line limits, flags, style
 * and content, together with the incoming Composer, to TextFieldComposable.StyledTextField. The
 * first changed mask gets bit 0 set and passes through ChangedBits.interleaveBits, while the
 * second passes unchanged. The Int argument is not used.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class StyledComposableLambdaInvoker(
    private val state: AnnotatedText,
    private val modifier: Modifier,
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
    private val colorD: Long,
    private val maxLines: Int,
    private val enabled: Boolean,
    private val minLines: Int,
    private val styleIndex: Int,
    private val textStyle: EmptyArray,
    private val fontFamily: UnitResultFunction,
    private val content: TextStyle2,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        TextFieldComposable.StyledTextField(
            state,
            modifier,
            colorA,
            colorB,
            colorC,
            colorD,
            maxLines,
            enabled,
            minLines,
            styleIndex,
            textStyle,
            fontFamily,
            content,
            p1,
            ChangedBits.interleaveBits(changedFlags or 1),
            changedFlags2,
        )
    }
}

/*
 * Keeps the arguments for the glucose graph content so it can be drawn again as a composable
 * lambda.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class GlucoseGraphContentLambda(
    val content: () -> Unit,
    val modifier: Modifier.Companion,
    val textStyle: GraphTextStyle,
    val startTime: Long,
    val endTime: Long,
    val callback: GraphAction,
    changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits passed in are ignored, and flags built from 7 are passed on instead.
        GlucoseGraphContent.render(
            content,
            modifier,
            textStyle,
            startTime,
            endTime,
            callback,
            composer,
            ChangedBits.updateChangedFlags(7)
        )
    }
}

/*
 * Default Android text layout settings: normal alignment, with first-strong direction falling back
 * to left-to-right.
 */
package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object TextLayoutDefaults {
    val defaultAlignment = Layout.Alignment.ALIGN_NORMAL
    val defaultTextDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
}

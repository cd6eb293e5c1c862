package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** What goes before each point of a bullet list. */
private const val BULLET_PREFIX = "\u2022\t\t"

/**
 * The points as one text, each its own paragraph in the given order, after a bullet when
 * [showBullets]. A point's wrapped lines start [indent] further in than its first line.
 */
fun buildBulletList(points: List<String>, showBullets: Boolean = true, indent: TextUnit = 0.sp): AnnotatedString =
    buildAnnotatedString {
        for (point in points) {
            withStyle(ParagraphStyle(textIndent = TextIndent(restLine = indent))) {
                if (showBullets) append(BULLET_PREFIX)
                append(point)
            }
        }
    }

fun List<String>.bulletList(showBullets: Boolean): AnnotatedString = buildBulletList(this, showBullets)

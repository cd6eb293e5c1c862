/*
 * Builds a composable modifier that bounds a text's height to between minLines and maxLines lines
 * of the given style. It measures an empty default text as one line and as two lines to get the
 * first-line height and the height of each further line. It then turns the line counts into pixel
 * heights and converts them to dp. The style, typeface and measured heights are remembered against
 * density, font resolver, style and layout direction, so measuring runs again only when one of
 * these changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.EmptyTextReplacement
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.validateMinMaxLines
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Dp

internal fun heightInLinesModifier(
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle
): @Composable Modifier.() -> Modifier = {
    validateMinMaxLines(minLines, maxLines)
    if (minLines == 1 && maxLines == Int.MAX_VALUE) {
        // With one min line and no max there is nothing to bound, so an empty Modifier is
        // returned.
        Modifier
    } else {
        val density = LocalDensity.current
        val fontFamilyResolver = LocalFontFamilyResolver.current
        val layoutDirection = LocalLayoutDirection.current
        val resolvedStyle = remember(textStyle, layoutDirection) {
            resolveDefaults(textStyle, layoutDirection)
        }
        // The typeface is read as state, so a change in the resolved font causes recomposition,
        // and because it is a remember key it also causes the heights to be measured again.
        val typeface by remember(fontFamilyResolver, resolvedStyle) {
            fontFamilyResolver.resolve(
                resolvedStyle.fontFamily,
                resolvedStyle.fontWeight ?: FontWeight.Normal,
                resolvedStyle.fontStyle ?: FontStyle.Normal,
                resolvedStyle.fontSynthesis ?: FontSynthesis.All
            )
        }
        val firstLineHeight = remember(density, fontFamilyResolver, textStyle, layoutDirection, typeface) {
            computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver, EmptyTextReplacement, 1).height
        }
        val firstTwoLinesHeight = remember(density, fontFamilyResolver, textStyle, layoutDirection, typeface) {
            val twoLines = EmptyTextReplacement + "\n" + EmptyTextReplacement
            computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver, twoLines, 2).height
        }
        // This is the height the second line adds. For example, a first line of 20 px and two
        // lines of 46 px give 26 px for each further line.
        val lineHeight = firstTwoLinesHeight - firstLineHeight
        // Null means no lower bound. With the numbers above, minLines 3 gives 2 × 26 + 20 = 72 px.
        val minLinesHeight = if (minLines == 1) null else (minLines - 1) * lineHeight + firstLineHeight
        // A maxLines of Int.MAX_VALUE leaves the upper bound open.
        val maxLinesHeight = if (maxLines == Int.MAX_VALUE) null else (maxLines - 1) * lineHeight + firstLineHeight
        // Pixel heights become dp at the current density, and an open side becomes Dp.Unspecified.
        with(density) {
            Modifier.heightIn(
                min = minLinesHeight?.toDp() ?: Dp.Unspecified,
                max = maxLinesHeight?.toDp() ?: Dp.Unspecified
            )
        }
    }
}

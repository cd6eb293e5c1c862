/*
 * Holds four Compose colors as a value compared field by field. copy falls back to this set's
 * color for any argument equal to Color.Unspecified, so copy(colorFirst = Color.Unspecified) keeps
 * colorFirst unchanged.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

public class ColorSet2(
    public val colorFirst: Color,
    public val colorSecond: Color,
    public val colorThird: Color,
    public val colorFourth: Color,
) {

    /**
     * Creates a copy of this [ColorSet2], keeping the current color wherever an argument is unspecified.
     */
    public fun copy(
        colorFirst: Color = this.colorFirst,
        colorSecond: Color = this.colorSecond,
        colorThird: Color = this.colorThird,
        colorFourth: Color = this.colorFourth,
    ): ColorSet2 =
        ColorSet2(
            colorFirst.takeOrElse { this.colorFirst },
            colorSecond.takeOrElse { this.colorSecond },
            colorThird.takeOrElse { this.colorThird },
            colorFourth.takeOrElse { this.colorFourth },
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ColorSet2) return false
        return colorFirst == other.colorFirst &&
            colorSecond == other.colorSecond &&
            colorThird == other.colorThird &&
            colorFourth == other.colorFourth
    }

    /**
     * Folds the four color hashes with multiplier 31 in the same order that equals compares them,
     * so sets that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = colorFirst.hashCode()
        result = 31 * result + colorSecond.hashCode()
        result = 31 * result + colorThird.hashCode()
        result = 31 * result + colorFourth.hashCode()
        return result
    }
}

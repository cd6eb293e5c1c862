/*
 * Composes the date picker's calendar-mode icon with a localized content description. The vector
 * is built on first use and stored in DateRangeIcon.cached, so later calls skip the path work and
 * reuse the same image. The path draws three small squares in a row, then a calendar outline with
 * two tabs at the top and an inner rectangle.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.diga.R

class PickerCalendarIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The path below runs only while DateRangeIcon.cached is null.
            var icon = DateRangeIcon.cached
            if (icon == null) {
                val builder = VectorIcon.Builder("Filled.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.fillType
                val fill = SolidFill(Color.Black)
                val path = VectorPathBuilder()
                // Each small square traces a 2 by 2 cell: from (9,11) left to (7,11), down to
                // (7,13), right to (9,13) and up to (9,11). The three squares start at x 9, 13 and
                // 17.
                path.moveTo(9.0f, 11.0f)
                path.lineTo(7.0f, 11.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(-2.0f)
                path.close()
                path.moveTo(13.0f, 11.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(-2.0f)
                path.close()
                path.moveTo(17.0f, 11.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(-2.0f)
                path.close()
                // The outline runs from (19,4) over tabs at x 16 to 18 and x 6 to 8 that reach up
                // to y 2. It then goes down the left side at x 3 and around rounded corners
                // through (19,22) and x 21 back to the start.
                path.moveTo(19.0f, 4.0f)
                path.horizontalLineToRelative(-1.0f)
                path.lineTo(18.0f, 2.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(2.0f)
                path.lineTo(8.0f, 4.0f)
                path.lineTo(8.0f, 2.0f)
                path.lineTo(6.0f, 2.0f)
                path.verticalLineToRelative(2.0f)
                path.lineTo(5.0f, 4.0f)
                path.curveToRelative(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                path.lineTo(3.0f, 20.0f)
                path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(21.0f, 6.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // Second subpath: the rectangle from x 5 to 19 and y 9 to 20, inside the outline.
                path.moveTo(19.0f, 20.0f)
                path.lineTo(5.0f, 20.0f)
                path.lineTo(5.0f, 9.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(11.0f)
                path.close()
                // addPath receives the accumulated node list of every subpath above, with a solid
                // black fill.
                VectorIcon.Builder.addPath(builder, path.nodes, fill)
                icon = builder.build()
                DateRangeIcon.cached = icon
            }
            IconContent.vectorIcon(
                icon,
                MaterialStrings.getString(composer, R.string.m3c_date_picker_switch_to_calendar_mode),
                null,
                0L,
                composer,
                0,
                12
            )
        }
    }

    companion object {
        @JvmField
        val instance = PickerCalendarIcon()
    }
}

/*
 * Composes the date picker's next-month arrow with a localized description. A right-pointing
 * chevron is built once and cached in ArrowRightIcon.cached. Unlike the calendar and edit icons,
 * the path nodes are added as PathCommand objects straight into a list.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.diga.R

class PickerNextMonthIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var icon = ArrowRightIcon.cached
            if (icon == null) {
                val builder = VectorIcon.Builder(
                    "AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                    96
                )
                val fillType = VectorDefaults.fillType
                val fill = SolidFill(Color.Black)
                // Capacity 32 only presizes the list; eight commands are added.
                val nodes = ArrayList<PathCommand>(32)
                // Trace: (8.59,16.59) to (13.17,12) to (8.59,7.41) to (10,6), then relative steps
                // reach (16,12) and (10,18) and return to (8.59,16.59).
                nodes.add(PathCommand.MoveTo(8.59f, 16.59f))
                nodes.add(PathCommand.LineTo(13.17f, 12.0f))
                nodes.add(PathCommand.LineTo(8.59f, 7.41f))
                nodes.add(PathCommand.LineTo(10.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(6.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(-6.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(-1.41f, -1.41f))
                nodes.add(PathCommand.Close)
                VectorIcon.Builder.addPath(builder, nodes, fill)
                icon = builder.build()
                ArrowRightIcon.cached = icon
            }
            IconContent.vectorIcon(
                icon,
                MaterialStrings.getString(composer, R.string.m3c_date_picker_switch_to_next_month),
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
        val instance = PickerNextMonthIcon()
    }
}

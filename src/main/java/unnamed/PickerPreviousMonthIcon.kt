/*
 * Composes the date picker's previous-month arrow with a localized description. A left-pointing
 * chevron is built once and cached in ArrowLeftIcon.cached. As with the next-month arrow, the
 * PathCommand objects go straight into a list.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.diga.R

class PickerPreviousMonthIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var icon = ArrowLeftIcon.cached
            if (icon == null) {
                val builder = VectorIcon.Builder(
                    "AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                    96
                )
                val fillType = VectorDefaults.fillType
                val fill = SolidFill(Color.Black)
                val nodes = ArrayList<PathCommand>(32)
                // Trace: (15.41,16.59) to (10.83,12), a relative step to (15.41,7.41), then
                // (14,6), (8,12) and (14,18), back to (15.41,16.59). Each x is 24 minus the
                // matching next-month x, mirroring that chevron across x 12.
                nodes.add(PathCommand.MoveTo(15.41f, 16.59f))
                nodes.add(PathCommand.LineTo(10.83f, 12.0f))
                nodes.add(PathCommand.RelativeLineTo(4.58f, -4.59f))
                nodes.add(PathCommand.LineTo(14.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(-6.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(6.0f, 6.0f))
                nodes.add(PathCommand.RelativeLineTo(1.41f, -1.41f))
                nodes.add(PathCommand.Close)
                VectorIcon.Builder.addPath(builder, nodes, fill)
                icon = builder.build()
                ArrowLeftIcon.cached = icon
            }
            IconContent.vectorIcon(
                icon,
                MaterialStrings.getString(composer, R.string.m3c_date_picker_switch_to_previous_month),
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
        val instance = PickerPreviousMonthIcon()
    }
}

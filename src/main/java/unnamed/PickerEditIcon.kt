/*
 * Composes the date picker's input-mode icon, a pencil, with a localized description. The vector
 * is built once and kept in EditIcon.cached for later calls. The first subpath is the pencil body
 * and the second is the cap at its top right.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.diga.R

class PickerEditIcon : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var icon = EditIcon.cached
            if (icon == null) {
                val builder = VectorIcon.Builder("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.fillType
                val fill = SolidFill(Color.Black)
                val path = VectorPathBuilder()
                // Body trace: from (3,17.25) down to (3,21), right to (6.75,21), up to
                // (17.81,9.94), back 3.75 on each axis to (14.06,6.19), then to the start.
                path.moveTo(3.0f, 17.25f)
                // nodes is the builder's own list, so the VerticalTo added directly lands between
                // the moveTo and the next builder call.
                val nodes = path.nodes
                nodes.add(PathCommand.VerticalTo(21.0f))
                path.horizontalLineToRelative(3.75f)
                path.lineTo(17.81f, 9.94f)
                path.lineToRelative(-3.75f, -3.75f)
                path.lineTo(3.0f, 17.25f)
                path.close()
                // Cap trace: from (20.71,7.04) a curve to (20.71,5.63), then edges through
                // (18.37,3.29), (16.96,3.29), (15.13,5.12) and (18.88,8.87) back to the start.
                path.moveTo(20.71f, 7.04f)
                path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                path.lineToRelative(-2.34f, -2.34f)
                path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.lineToRelative(-1.83f, 1.83f)
                path.lineToRelative(3.75f, 3.75f)
                path.lineToRelative(1.83f, -1.83f)
                path.close()
                VectorIcon.Builder.addPath(builder, nodes, fill)
                icon = builder.build()
                EditIcon.cached = icon
            }
            IconContent.vectorIcon(
                icon,
                MaterialStrings.getString(composer, R.string.m3c_date_picker_switch_to_input_mode),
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
        val instance = PickerEditIcon()
    }
}

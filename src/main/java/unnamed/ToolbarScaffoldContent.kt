/*
 * Draws the toolbar action as an IconButton with R.drawable.check_true, but only when
 * isActionVisible is true. enabled and the tint follow one condition: isEnabled true and isLoading
 * false gives enabled true and the d() color from the ON value. Anything else gives enabled false
 * and the Ug.b color, so isEnabled true with isLoading true falls into the second case.
 * onActionClick is passed to the button as it is.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.ui.Modifier

class ToolbarScaffoldContent(
    val isActionVisible: Boolean,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val onActionClick: Function0<zx2>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun d(receiver: Any?, composerArg: Any?, flags: Any?): Any? {
        val rowScope = receiver as h12
        val composer = composerArg as Composer
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.A()
        } else if (isActionVisible) {
            val modifier = androidx.compose.ui.platform.e.a(Modifier.a.a, "toolbarActionButton")
            val isLoading = this.isLoading
            val isEnabled = this.isEnabled
            val enabled = isEnabled && !isLoading
            val color: Long
            if (isEnabled && !isLoading) {
                composer.N(632847245)
                color = (composer.z(PN.a_4) as ON).d()
            } else {
                composer.N(632848334)
                color = Ug.b(composer.z(PN.a_4) as ON)
            }
            composer.F()
            ToolbarButtons.IconButton(modifier, enabled, R.drawable.check_true, color, onActionClick, composer, 6, 0)
        }
        return zx2.a
    }
}

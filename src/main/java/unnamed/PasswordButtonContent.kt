/*
 * Emits one text element that shows the biometry_authentification_cta_password string with a style
 * built in place. When changed and 0x11 equals 16 and composer.v() returns true, composer.A() runs
 * and nothing is emitted.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier

object PasswordButtonContent : Function3<Any?, Any?, Any?, Any?> {
    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        if (changed and 0x11 == 16 && composer.v()) {
            composer.A()
        } else {
            val modifier = androidx.compose.foundation.layout.h.d(
                androidx.compose.foundation.layout.f.h(Modifier.a.a, 0.0f, 8f, 1), 1.0f
            )
            val stringResource = pJ0.h(composer, R.string.biometry_authentification_cta_password)
            // The two composer.N calls here are followed by the two composer.F calls before the
            // text is emitted.
            composer.N(-235922149)
            composer.z(Ew2.b) as Typography
            fw2.a
            composer.N(1330134468)
            val fontFamily = BD1.c
            val fontWeight = hx0.s
            val fontSize = Er0.u(18)
            val color = Tg.i
            val letterSpacing = Er0.t(0.15)
            val lineHeight = Er0.t(21.8)
            // The style uses size 18 from Er0.u, letter spacing 0.15 and line height 21.8 from
            // Er0.t, color Tg.i and weight hx0.s.
            val bold18 = Nr2(color, fontSize, fontWeight, null, fontFamily, letterSpacing, 3, lineHeight, 16613208)
            composer.F()
            composer.F()
            Xq2.b(stringResource, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, bold18, composer, 48, 0, 65532)
        }
        return zx2.a
    }
}

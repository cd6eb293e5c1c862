package unnamed

import androidx.compose.ui.Alignment
import kotlin.jvm.internal.Lambda

class WidthMeasureLambda(@JvmField val alignment: Alignment.b) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun p(p1: Any?, p2: Any?): Any? {
        val packedSize = (p1 as xT0).a
        val layoutDirection = p2 as fY0
        // the upper 32 bits of the packed size hold the width
        val offset = R90.c(alignment.a(0, (packedSize shr 32).toInt(), layoutDirection), 0)
        return oT0(offset)
    }
}

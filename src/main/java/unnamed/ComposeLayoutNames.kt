package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Alignments and arrangements under their minified names: `d7` is Alignment (`d7.a` its
// companion), `Ck` is Arrangement; the members follow the library's order of declaration.

typealias d7 = Alignment
val Alignment.Companion.a get() = AlignmentCompanion

object AlignmentCompanion {
    val a = Alignment.TopStart
    val e = Alignment.Center
    val j = Alignment.Top
    val k = Alignment.CenterVertically
    val m = Alignment.Start
    val n = Alignment.CenterHorizontally
}

typealias Ck = Arrangement
val Arrangement.a get() = Start
val Arrangement.c get() = Top
val Arrangement.e get() = Center

/** `Uk0.d(composer, block, key)`: a launched effect (see Effects). */
object Uk0 {
    fun d(composer: Composer, block: Any, key: Any?) = Effects.launchedEffect(composer, block, key)
}
/** Compose foundation's scroll orientation (`Orientation3`, as OrientationOffset imports it). */
typealias Orientation3 = androidx.compose.foundation.gestures.Orientation

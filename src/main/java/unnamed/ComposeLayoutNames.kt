package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Alignments and arrangements under their minified members (`Alignment.a` is Alignment's companion);
// the members follow the library's order of declaration.

val Alignment.Companion.a get() = AlignmentCompanion

object AlignmentCompanion {
    val a = Alignment.TopStart
    val e = Alignment.Center
    val j = Alignment.Top
    val k = Alignment.CenterVertically
    val m = Alignment.Start
    val n = Alignment.CenterHorizontally
}

val Arrangement.a get() = Start
val Arrangement.c get() = Top
val Arrangement.e get() = Center

/** `Uk0.d(composer, block, key)`: a launched effect (see Effects). */
object Uk0 {
    fun d(composer: Composer, block: Any, key: Any?) = Effects.launchedEffect(composer, block, key)
}

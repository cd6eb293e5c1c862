package androidx.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

// Modifier's helpers under their minified names (`Modifier.a.a`, the empty Modifier companion, is in
// unnamed, where it is used): `c` holds composed() and the materializing of composed modifiers.

object c {
    /** Resolves the composed parts of [modifier] in the composer's current composition. */
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** A modifier built per composition by [factory], a `@Composable Modifier.() -> Modifier` in compiled form. */
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, factory: (Modifier, Composer, Int) -> Modifier): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}

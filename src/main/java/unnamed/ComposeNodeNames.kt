package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// Layout-node emission in compiler-output form (the node factory and setters are aR.a, in Java): the
// updater that applies a value to the node only when it changed, and two composables called
// with the composer passed by hand.

/** `set(composer, block, value)`: applies [block] to the node when [value] differs from the one remembered. */
object NodeUpdater {
    fun set(composer: Composer, block: Any?.(Any?) -> Unit, value: Any?) = Updater<Any?>(composer).set(value, block)
    fun update(composer: Composer, block: Any?.(Any?) -> Unit, value: Any?) = Updater<Any?>(composer).update(value, block)
}

object sy2 {
    fun l(composer: Composer, block: Any?.(Any?) -> Unit, value: Any?) = NodeUpdater.set(composer, block, value)
}

/** The changed branch of setting the composite key hash: remember the hash, then apply it to the node. */
object CompositeKeyHashSetter {
    fun apply(remembered: Int, composer: Composer, hash: Int, block: Any?.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(hash, block)
    }

    fun update(remembered: Int, composer: Composer, hash: Int, block: Any?.(Int) -> Unit) =
        apply(remembered, composer, hash, block)
    fun d(remembered: Int, composer: Composer, hash: Int, block: Any?.(Int) -> Unit) =
        apply(remembered, composer, hash, block)
}

private val spacer: @Composable (Modifier) -> Unit = { Spacer(it) }
private val string: @Composable (Int) -> String = { stringResource(it) }

/** `qj.g(composer, modifier)`: a Spacer. */
object qj {
    @Suppress("UNCHECKED_CAST")
    fun g(composer: Composer, modifier: Modifier) = (spacer as ComposableLambda).invoke(modifier, composer, 0)
}

/** `pJ0.h(composer, id)`: the string resource [id]. */
object pJ0 {
    @Suppress("UNCHECKED_CAST")
    fun h(composer: Composer, id: Int) = (string as (Int, Composer, Int) -> String)(id, composer, 0)
}

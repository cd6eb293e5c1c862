package unnamed

import kotlin.jvm.internal.Lambda

// Kind 0 draws the text held by [target] unless it is blank; any other kind
// launches a scroll by (x, y) on the node held by [target].
class SwitchingLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // Skips only when the low two change bits equal 2 and the composer allows
                // skipping; otherwise it recomposes.
                if (((second as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text: ValueState<*> = target as MutableValueState<*>
                    // Blank text draws nothing, and the call still returns Unit.
                    if (!TextChecks.isBlank(text.value as CharSequence)) {
                        TextComposables.text(
                            text.value as String, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070,
                        )
                    }
                }
                return Unit
            }
            else -> {
                // Both arguments must be Numbers and are passed to the scroll block as Floats.
                val x = (first as Number).toFloat()
                val y = (second as Number).toFloat()
                val node = target as androidx.compose.foundation.gestures.j
                CoroutineLaunches.launch(node.z1(), null, null, SemanticsScrollBlock(node, x, y, null), 3)
                // Returns true as soon as the scroll is launched, without waiting for it to
                // finish.
                return true
            }
        }
    }
}

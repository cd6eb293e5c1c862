/*
 * A composable lambda that takes the Composer and an int of change flags. When the low two bits
 * equal 2 and the composer is skipping, it skips the group. Otherwise it draws a ContentBox with
 * default semantics, whose inner lambda is built from the held MutableState.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ContentLambda10(val content: MutableState<*>) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            ContentBox(
                SemanticsSupport.semantics(SemanticsPresets.DEFAULT, Modifier, false),
                ComposableLambdas.composableLambda(-533674951, StateLambda(content), composer),
                composer,
                48
            )
        }
        return Unit
    }
}

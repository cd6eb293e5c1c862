/*
 * Holds two composable lambdas, each created once with a fixed key and not tracked. Neither body
 * draws anything.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons{
    internal val `lambda-1`: ComposableLambda = composableLambdaInstance(
        key = 253115880,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        })
    internal val `lambda-2`: ComposableLambda = composableLambdaInstance(
        key = -522641191,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        })
    }

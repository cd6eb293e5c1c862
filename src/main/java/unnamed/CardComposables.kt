/*
 * Holds one shared composable lambda instance that wraps the card content lambda.
 */
package unnamed

import androidx.compose.runtime.internal.composableLambdaInstance

object CardComposables {
    @JvmField
    val Modifiers = composableLambdaInstance(992340174, false, CardContentLambda)
}

/*
 * Static composition local of any type that reads as null wherever no provider sets it.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

object DefaultValueHolder {

    val defaultValue = staticCompositionLocalOf<Any?> { null }
}

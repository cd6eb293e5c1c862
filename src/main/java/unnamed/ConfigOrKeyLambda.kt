package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.MutableState

// Variant 0 stores a copy of the new configuration; any other variant checks that a key is not taken yet.
private class ConfigOrKeyLambda(
    private val variant: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> {
                val androidConfig = (p1 as Configuration)
                // A copy is stored, so later changes to the passed object do not alter the stored
                // value.
                val newConfig = Configuration(androidConfig)
                (target as MutableState<Configuration>).value = newConfig
                Unit
            }

            else -> {
                val key = (p1 as String)
                // Returns true only when the key is not among the collectors' keys yet.
                !(target as StateCollectors).keys().contains(key)
            }
        }
}

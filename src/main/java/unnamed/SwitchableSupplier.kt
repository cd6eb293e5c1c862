/*
 * A zero-argument function whose behavior is chosen by kind: 0 wraps a provided value, 1 reads an
 * owner's current value, 2 groups a pending group's key infos by key into a MultiValueMap, and any
 * other kind reads a state's current value. The source must match the type that kind expects,
 * otherwise the cast throws.
 */
package unnamed

import androidx.collection.MutableScatterMap
import kotlin.jvm.internal.Lambda

class SwitchableSupplier(
    private val kind: Int,
    private val source: Any,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> wrapValue((source as ValueProvider).provide())
        1 -> (source as ValueOwner).currentValue()
        2 -> {
            val pending = source as PendingGroup
            val map = MutableScatterMap<Any, Any>(pending.keyInfos.size)
            val keyInfos = pending.keyInfos
            for (i in 0 until keyInfos.size) {
                val keyInfo = keyInfos[i] as KeyInfo
                // An object key is combined with the key into a JoinedKey, so equal keys with
                // different object keys stay apart.
                val key: Any =
                    if (keyInfo.objectKey != null) JoinedKey(keyInfo.key, keyInfo.objectKey)
                    else keyInfo.key
                // Keep a single entry as is, collect repeated keys into a list
                map.compute(key) { _, existing ->
                    when (existing) {
                        null -> keyInfo
                        is MutableList<*> -> {
                            (existing as MutableList<Any>).add(keyInfo)
                            existing
                        }
                        else -> mutableListOf(existing, keyInfo)
                    }
                }
            }
            MultiValueMap(map)
        }

        else -> (source as StateOwner).state().current()
    }
}

/*
 * Reads and builds maps of composition-local values. currentValueOf looks a key up in a locals map
 * and falls back to the key's default holder when the key is absent. mergeProviders builds a new
 * map from the provided values.
 */
package unnamed

interface CompositionLocalsKt2 {
    companion object {
        @JvmStatic
        fun <T> currentValueOf(
            locals: LocalsMap,
            key: CompositionLocal2<T>,
        ): T {
            @Suppress("UNCHECKED_CAST")
            val state = (locals[key] ?: key.defaultHolder()) as LocalValueHolder<T>
            @Suppress("UNCHECKED_CAST")
            return state.readValue(locals) as T
        }

        @JvmStatic
        fun mergeProviders(
            providers: Array<out ProvidedLocal<*>>,
            parentScope: LocalsMap,
            updateScope: LocalsMap,
        ): LocalsMap = LocalsHashMap.Builder(LocalsHashMap.EMPTY).apply {
            for (provider in providers) {
                @Suppress("UNCHECKED_CAST")
                val key = provider.compositionLocal as ProvidableLocal<Any?>
                // A provider is added only when it overrides, or when the parent scope lacks its
                // key. The holder that updateScope already has for that key is handed to
                // updatedHolder.
                if (provider.overriding || !parentScope.containsKey(key)) {
                    @Suppress("UNCHECKED_CAST")
                    val reportPath = updateScope[key] as LocalValueHolder<Any?>?
                    this[key] = key.updatedHolder(provider, reportPath)
                }
            }
        }.build()
    }
}

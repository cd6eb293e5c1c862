/*
 * A config value for padding. Its starting intermediate comes from PaddingDefaults, and
 * intermediates are turned into values through IntermediatePadding. The nested PaddingCallbacks
 * wraps each padding spec in an entry type chosen by the callback and adds it to its own
 * ValueList.
 */
package unnamed

class PaddingObservable(override val key: ValueKey<in PaddingValue>) : RemoteConfigBase(1) {
    override val initialIntermediate: IntermediateValue
        get() = PaddingDefaults.initial

    /**
     * The cast throws if the intermediate is any type other than IntermediatePadding.
     */
    override fun fromIntermediate(intermediate: IntermediateValue): Any? {
        return (intermediate as IntermediatePadding).toValue()
    }

    class PaddingCallbacks(override val kind: ValueList) : LayoutBuilder, ScreenCallbacks.ValueCallbacks {
        override fun onPadding(padding: PaddingSpec) {
            send(
                WrappedValue(
                    PaddingEntry(padding)
                )
            )
        }

        override fun onSecondaryPadding(padding: PaddingSpec) {
            send(
                WrappedValue(
                    PaddingItem(padding)
                )
            )
        }

        /**
         * Nested padding gets an extra NestedValue layer around the wrapped modifier.
         */
        override fun onNestedPadding(padding: PaddingSpec) {
            send(
                NestedValue(
                    WrappedValue(
                        PaddingModifier(padding)
                    )
                )
            )
        }

        fun send(value: ConfigValue) {
            kind.add(value)
        }

        /**
         * Each new builder gets its own empty ValueList, so values sent through it never land in
         * this builder's list.
         */
        override fun newBuilder(): LayoutBuilder {
            return PaddingCallbacks(ValueList())
        }
    }
}

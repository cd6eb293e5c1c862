package unnamed

// Pairs an index with a lambda that produces its label.
class IndexedLabel(
    @JvmField val index: Int,
    labelProvider: Producer<String>
) {
    /**
     * The cast throws unless the provider is also a LambdaBase.
     */
    @JvmField
    val label: LambdaBase<*> = labelProvider as LambdaBase<*>
}

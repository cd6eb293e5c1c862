/*
 * Iterable whose each iterator call pairs a new upstream SourceIterator with the transformer in a
 * TransformingIterator.
 */
package unnamed

internal class TransformingIterable2<T, K>(
    @JvmField val upstream: UpstreamSource,
    @JvmField val transformer: ItemTransformer
) : ItemSource<T> {
    override fun iterator(): Iterator<T> =
        TransformingIterator<T, K>(UpstreamSource.SourceIterator(upstream), transformer)
}

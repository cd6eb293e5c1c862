/*
 * Builds a new descriptor on every call from the key, an idle outcome and the data source.
 */
package unnamed

internal class TypedKeyProvider(
  private val cacheKey: String,
  private val dataSource: ItemSource<Any>
) : () -> Any {
  override fun invoke(): Any {
    return DescriptorFactory.build(cacheKey, SheetOutcome.Idle, emptyArray<TypeDescriptor>(), SealedSerialDescriptorBuilder(dataSource))
  }
}

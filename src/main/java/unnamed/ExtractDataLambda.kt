/*
 * Maps a DataItem to its isCanBlock value, returned boxed as Any.
 */
package unnamed

object ExtractDataLambda : Function1<DataItem, Any> {
    override fun invoke(dataItem: DataItem): Any {
        return dataItem.isCanBlock
    }
}

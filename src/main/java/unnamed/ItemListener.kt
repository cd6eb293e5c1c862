/*
 * Callback for measured item lists; supportsItems accepts every list unless overridden.
 */
package unnamed

interface ItemListener {
    fun ConstraintsMeasureScope.onItemsChanged(items: List<MeasuredItem>)
    fun supportsItems(items: List<MeasuredItem>): Boolean = true
}

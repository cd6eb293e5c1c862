/*
 * Plain holder of a size count, int keys and weakly held values.
 */
package unnamed

import java.lang.ref.WeakReference

class KeyedSlotTable<T> {
    @JvmField
    var size: Int = 0
    @JvmField
    var keys: IntArray? = null
    @JvmField
    var values: Array<WeakReference<T>?>? = null
}

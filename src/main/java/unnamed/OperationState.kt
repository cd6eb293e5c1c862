/*
 * Mutable holder for an index starting at -1, a vector of pending markers, and an active flag.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

class OperationState {
    var index: Int = -1
    val pending: MutableVector<Marker> = mutableVectorOf()
    var active: Boolean = false
}

/*
 * The constructor chosen decides what storage holds: the given NavController, a SparseArray of
 * capacity 10, or an ObjectArrayMap.
 */
package unnamed

import android.util.SparseArray
import androidx.navigation.NavController

class ObjectStore {
    val storage: Any

    constructor(a: NavController) {
        storage = a
    }

    constructor(i: Int) {
        storage = SparseArray<Any>(10)
    }

    constructor() {
        storage = ObjectArrayMap()
    }
}

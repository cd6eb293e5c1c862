/*
 * Holds an optional lU1 listener, a new lock object and an initially empty observer list.
 */
package unnamed

import java.util.ArrayList

class LockedValueHolder<T> {
    @JvmField
    var listener: lU1? = null

    @JvmField
    var lock: Any = Any()

    @JvmField
    val observers = ArrayList<Any?>()
}

/*
 * AbstractSet whose size is recomputed through computeSize on every read.
 */
package unnamed

import java.util.AbstractSet

abstract class SizedSet<E> : AbstractSet<E>() {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}

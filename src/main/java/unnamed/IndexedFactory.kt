/*
 * Each call returns a new PreFilledUnitSaver built from index and 0.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IndexedFactory(val index: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = PreFilledUnitSaver(index, 0)
}

/*
 * Wraps a KClass whose type is bounded by CloseableStore.
 */
package unnamed

import kotlin.reflect.KClass

class ModelHolder<T : CloseableStore>(val modelClass: KClass<T>)

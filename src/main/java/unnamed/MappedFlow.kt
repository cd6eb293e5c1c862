/*
 * Collects upstream through a MapNotNullCollector wrapping collector, so collector receives only
 * non-null d values.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class MappedFlow(val upstream: MutableStateFlow<vG1<*, *>>) : Ut0<Any> {
    override suspend fun c(collector: Vt0<Any>) {
        val wrapper = MapNotNullCollector(collector)
        upstream.c(wrapper)
    }
}

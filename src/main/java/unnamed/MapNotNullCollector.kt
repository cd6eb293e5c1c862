/*
 * Passes value.d to target, cast to T, and drops any value whose d is null.
 */
package unnamed

class MapNotNullCollector<T>(val target: Vt0<T>) : Vt0<vG1<*, *>> {
    override suspend fun a(value: vG1<*, *>) {
        val second = value.d
        if (second != null) {
            target.a(second as T)
        }
    }
}

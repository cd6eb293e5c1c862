/*
 * Declares value matching, lookup by name, and named callback registration returning a Callback.
 */
package unnamed

interface ValueRegistry {

    fun matches(value: Any): Boolean

    fun readValue(name: String): Any

    fun registerCallback(name: String, callback: () -> Any?): Callback

    fun interface Callback {
        fun onDone()
    }
}

/*
 * Fun interface letting a lambda handle the KeyValueState given to accept.
 */
package unnamed

internal fun interface ResultCallback5<Key, Value> {
    fun accept(state: KeyValueState<Key, Value>)
}

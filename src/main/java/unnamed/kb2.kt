/*
 * Builds one shared jN1 instance for Short and ShortArray from lb2.a.
 */
package unnamed

class kb2(
    serializersModule: pW0
) : jN1<Short, ShortArray, Any>(serializersModule) {
    companion object {
        @JvmField
        val c: kb2 = kb2(lb2.a)
    }
}

/*
 * Char-array converter built on the generic primitive-array base; INSTANCE is one shared converter
 * that uses CharConverter for elements.
 */
package unnamed

class CharArrayConverter(elementSerializer: ValueSerializer) :
    PrimitiveArrayConverter<Char, CharArray, Any>(elementSerializer) {
    companion object {
        @JvmField
        val INSTANCE = CharArrayConverter(CharConverter)
    }
}

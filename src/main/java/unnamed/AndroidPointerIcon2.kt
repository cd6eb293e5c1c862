/*
 * Wraps an integer icon type with value equality: instances match only when they share the runtime
 * class and the type, and the hash is the type itself.
 */
package unnamed

class AndroidPointerIcon2(val type:Int): Defaults {
    override fun equals(other:Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIcon2
        return type == other.type
    }

    override fun hashCode() = type

    override fun toString() = "AndroidPointerIcon(type=$type)"
}

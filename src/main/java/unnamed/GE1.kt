/*
 * Wraps a Java Class and equates, hashes and prints by that class, noting that Kotlin reflection
 * is unavailable.
 */
package unnamed

class GE1(jClass: Class<*>) : NL {

    @JvmField
    val a: Class<*> = jClass

    override fun b(): Class<*> = a

    override fun equals(other: Any?) =
        other is GE1 && a == other.a

    override fun hashCode(): Int = a.hashCode()

    override fun toString() = "$a (Kotlin reflection is not available)"
}

/*
 * Base for singleton-style objects whose toString is the runtime class's simple name and whose
 * hash is that name's hash.
 */
package unnamed

abstract class ClassNamedObject {

    class SimpleObject : ClassNamedObject() {
        companion object {
            @JvmField
            val INSTANCE = SimpleObject()
        }
    }

    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return javaClass.kotlin.simpleName!!
    }
}

/*
 * Wraps a mutable int location where Int.MIN_VALUE means unspecified; toString appends it to the
 * default string.
 */
package unnamed

class CursorLocation(@JvmField var value: Int) {

    override fun toString(): String =
        StringBuilders.appendAndBuild(value, " }", StringBuilder().append(super.toString()).append("{ location = "))

    fun isSpecified(): Boolean = this.value != Int.MIN_VALUE
}

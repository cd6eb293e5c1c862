/*
 * Stateless marker: all instances are equal, hash to zero and print the same name.
 */
package unnamed

@YV0
class EmojiSupportMatchDefault() {
    constructor(value: Int) : this()

    override fun equals(other: Any?): Boolean = other is EmojiSupportMatchDefault

    override fun hashCode(): Int = 0.hashCode()

    override fun toString(): String = "EmojiSupportMatch.Default"
}

/*
 * Pairs one character with its index as a CharTokens token.
 */
package unnamed

class CharAndIndex(@JvmField val character: Char, @JvmField val index: Int) : CharTokens.Token() {
    override fun getCharacter(): Char {
        return character
    }

    override fun getIndex(): Int {
        return index
    }
}

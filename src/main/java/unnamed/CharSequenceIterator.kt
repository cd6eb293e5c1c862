/*
 * Exposes the first endIndex characters of a CharSequence through java.text.CharacterIterator. A
 * single cursor runs from 0 to endIndex inclusive, and at endIndex it means past the end, so reads
 * there return DONE.
 */
package unnamed

import java.text.CharacterIterator

private class CharSequenceIterator(private val endIndex: Int, private val text: CharSequence) : CharacterIterator {
  private var position: Int = 0

  @Suppress("ABSTRACT_SUPER_CALL")
  public override fun clone(): Any =
    try {
      super.clone()
    } catch (e: CloneNotSupportedException) {
      throw InternalError()
    }

  override fun current(): Char {
    return if (position == endIndex) CharacterIterator.DONE else text[position]
  }

  override fun first(): Char {
    position = 0
    return current()
  }

  override fun getBeginIndex(): Int = 0

  override fun getEndIndex(): Int = endIndex

  override fun getIndex(): Int = position

  override fun last(): Char {
    return if (endIndex == 0) {
      position = endIndex
      CharacterIterator.DONE
    } else {
      position = endIndex - 1;
      text[position]
    }
  }

  override fun next(): Char {
    position += 1
    // Stepping past the end clamps the cursor to endIndex rather than letting it grow, so a
    // following previous() returns text[endIndex - 1].
    return if (position >= endIndex) {
      position = endIndex
      CharacterIterator.DONE
    } else text[position]
  }

  override fun previous(): Char {
    // Pre-decrement moves the cursor before reading; at 0 the cursor stays put and DONE is
    // returned.
    return if (position <= 0) CharacterIterator.DONE else text[--position]
  }

  override fun setIndex(p: Int): Char {
    require(p <= endIndex && p >= 0) { "invalid position" }
    position = p
    return current()
  }
}

/*
 * Copies left, top, right and bottom insets into integer padding values.
 */
package unnamed

object InsetsConverter {
  fun toPaddingValues(insets: Insets2): IntPaddingValues {
    return IntPaddingValues(
      insets.left,
      insets.top,
      insets.right,
      insets.bottom
    )
  }
}

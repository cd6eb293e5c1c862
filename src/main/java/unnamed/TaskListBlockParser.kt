/*
 * Extends a list-block parser to recognise task items: a list marker, then optional spaces or
 * tabs, then [x], [X] or [ ]. findMarker tags such a marker by shifting its character up by 100.
 * copy undoes that shift on the last marker and sets taskChecked to true when a shift was found.
 */
package unnamed

class TaskListBlockParser(
  positions: IntArray,
  markers: CharArray,
  flags: BooleanArray,
  level: Int,
  val taskChecked: Boolean,
) : TaskBlockBase(positions, markers, flags, level) {
  override fun copy(positions: IntArray, markers: CharArray, flags: BooleanArray, level: Int): TaskBlockBase {
    // For example, '-' (45) is shifted to 145, which is at least 0x80. copy restores it to '-' and
    // passes taskChecked = true. An unshifted '-' stays as it is and gives false.
    val taskCharPosition = markers.lastIndex
    val oldChar = markers[taskCharPosition]
    // Markers shifted by 100 in findMarker belong to task items; restore them and keep that fact.
    val newChar = if (oldChar < '\u0080') oldChar else oldChar - 100
    // Writes into the array the caller passed, so the caller's markers are changed as well.
    markers[markers.lastIndex] = newChar
    return TaskListBlockParser(positions, markers, flags, level, taskChecked = oldChar != newChar)
  }

  override fun findMarker(cursor: Position?): Match? {
    return super.findMarker(cursor)?.let { originalMatch ->
      val column = cursor!!.column
      val lineText = cursor.lineText
      // Starts just past the list marker and skips spaces and tabs to find where a checkbox would
      // begin.
      var taskCharPosition = column + originalMatch.length
      while (taskCharPosition < lineText.length &&
        (lineText[taskCharPosition] == ' ' || lineText[taskCharPosition] == '\t')
      ) {
        taskCharPosition++
      }
      // end is the index just after the closing bracket. Checking end <= lineText.length keeps all
      // three bracket indices in range.
      val end = taskCharPosition + 3
      if (end <= lineText.length && lineText[taskCharPosition] == '[' && lineText[taskCharPosition + 2] == ']') {
        // For "- [x] a" at column 0 with a 1-character marker, the box starts at index 2, end is
        // 5, and the returned match covers 5 characters.
        when (lineText[taskCharPosition + 1]) {
          'x', 'X', ' ' -> return Match(
            end - column,
            originalMatch.length,
            originalMatch.marker.add(100),
          )
        }
      }
      // Any other text after the marker leaves the plain list match unchanged.
      originalMatch
    }
  }

  /**
   * Returns one shared empty instance instead of creating a new one.
   */
  override fun empty(): TaskBlockBase = EMPTY

  private fun Char.add(value: Int) = this + value

  companion object {
    @JvmField
    val EMPTY = TaskListBlockParser(IntArray(0), CharArray(0), BooleanArray(0), 0, false)
  }
}

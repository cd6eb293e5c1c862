/*
 * Builds a vector path as a list of PathNode commands that callers read afterwards. Each method
 * appends one node, absolute or relative.
 */
package unnamed

/**
 * Collects path commands in the order they are added.
 */
class PathBuilder2 {

  /**
   * Sized for 32 entries at start; it grows past that as needed.
   */
  val commands: ArrayList<PathNode> = ArrayList(32)

  fun moveTo(x: Float, y: Float) {
    commands.add(PathNode.MoveTo(x, y))
  }

  fun moveToRelative(dx: Float, dy: Float) {
    commands.add(PathNode.RelativeMoveTo(dx, dy))
  }

  fun lineToRelative(dx: Float, dy: Float) {
    commands.add(PathNode.RelativeLineTo(dx, dy))
  }

  fun quadToSmooth(x1: Float, y1: Float, x: Float, y: Float) {
    commands.add(PathNode.ReflectiveQuadTo(x1, y1, x, y))
  }

  fun horizontalLineTo(x: Float) {
    commands.add(PathNode.HorizontalTo(x))
  }

  fun verticalLineTo(y: Float) {
    commands.add(PathNode.VerticalTo(y))
  }

  fun curveToRelative(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    x3: Float,
    y3: Float
  ) {
    commands.add(PathNode.RelativeCurveTo(x1, y1, x2, y2, x3, y3))
  }

  /**
   * Appends the shared Close node; calling it twice adds two entries.
   */
  fun close() {
    commands.add(PathNode.Close)
  }
}

/*
 * Every override, whatever its arguments, throws UnsupportedOperationException with no message
 * before reading any parameter. None of the points, paints, paths, images or matrices passed in
 * are looked at, and an instance keeps no state.
 */
package unnamed

/**
 * An [OE] that supports none of its operations; each one throws [UnsupportedOperationException].
 */
internal class UnsupportedPath : OE  {
  /**
   * Declared as Unit but never returns normally, so a caller cannot treat it as a no-op.
   */
  override fun a(x: Float, y: Float): Unit = throw UnsupportedOperationException()

  override fun b(value: Float): Unit = throw UnsupportedOperationException()

  override fun c(value: Float, offset: Long, paint: Ya): Unit = throw UnsupportedOperationException()

  override fun d(path: AH1, paint: Ya): Unit = throw UnsupportedOperationException()

  override fun e(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float,
    paint: Ya
  ): Unit = throw UnsupportedOperationException()

  /**
   * Methods without parameters throw just the same, so even a bare call fails.
   */
  override fun f(): Unit = throw UnsupportedOperationException()

  override fun g(start: Long, end: Long, paint: Ya): Unit = throw UnsupportedOperationException()

  override fun i(): Unit = throw UnsupportedOperationException()

  override fun j(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    paint: Ya
  ): Unit = throw UnsupportedOperationException()

  override fun k(path: AH1): Unit = throw UnsupportedOperationException()

  /**
   * The matrix array is neither read nor changed.
   */
  override fun l(matrix: FloatArray): Unit = throw UnsupportedOperationException()

  override fun m(left: Float, top: Float, right: Float, bottom: Float, pathOp: Int): Unit =
      throw UnsupportedOperationException()

  override fun n(x: Float, y: Float): Unit = throw UnsupportedOperationException()

  override fun o(): Unit = throw UnsupportedOperationException()

  override fun p(
    image: JP0,
    srcOffset: Long,
    srcSize: Long,
    dstOffset: Long,
    dstSize: Long,
    paint: Ya
  ): Unit = throw UnsupportedOperationException()

  override fun q(image: JP0, paint: Ya): Unit = throw UnsupportedOperationException()

  /**
   * The points list is never iterated.
   */
  override fun r(points: ArrayList<*>, paint: Ya): Unit = throw UnsupportedOperationException()

  override fun t(bounds: zU1, paint: Ya): Unit = throw UnsupportedOperationException()

  override fun u(): Unit = throw UnsupportedOperationException()

  /**
   * As with every other override here, the exception has no message, so only the stack trace shows
   * which method was called.
   */
  override fun v(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    startAngle: Float,
    sweepAngle: Float,
    paint: Ya
  ): Unit = throw UnsupportedOperationException()
}

/*
 * Declares the path building operations: absolute and relative moves, lines and curves, rect
 * shapes, translation and fill type. A few members delegate by default: quadraticTo and
 * relativeQuadraticTo forward to their legacy bezier forms, and rewind falls back to reset.
 */
package unnamed

interface PathBuilder {
    fun getFillType(): Int

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun close()

    @LegacyApi
    fun relativeQuadraticBezierTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float)

    fun relativeQuadraticTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        relativeQuadraticBezierTo(dx1, dy1, dx2, dy2)
    }

    fun addRect(floatRect: FloatRect, pathDirection: PathDirection)

    fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float)

    @LegacyApi
    fun quadraticBezierTo(x1: Float, y1: Float, x2: Float, y2: Float)

    fun quadraticTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        quadraticBezierTo(x1, y1, x2, y2)
    }

    fun addRoundRect(roundRect: RoundRect, pathDirection: PathDirection)

    fun relativeMoveTo(dx: Float, dy: Float)

    fun lineTo(x: Float, y: Float)

    fun moveTo(x: Float, y: Float)

    fun relativeLineTo(dx: Float, dy: Float)

    fun translate(offset: Long)

    fun rewind() {
        reset()
    }

    fun reset()

    fun setFillType(fillType: Int)

    enum class PathDirection {
        CounterClockwise,
        Clockwise
    }

    companion object {
        /**
         * Both companion helpers fix the direction to CounterClockwise; GraphicsLayerDrawer uses
         * the round rect one to build its clip path.
         */
        @JvmStatic
        fun addRectCounterClockwise(pathBuilder: PathBuilder, floatRect: FloatRect) {
            pathBuilder.addRect(floatRect, PathDirection.CounterClockwise)
        }

        @JvmStatic
        fun addRoundRectCounterClockwise(pathBuilder: PathBuilder, roundRect: RoundRect) {
            pathBuilder.addRoundRect(roundRect, PathDirection.CounterClockwise)
        }
    }
}

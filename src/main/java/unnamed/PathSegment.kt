/*
 * Contract for a segment that attaches to, hit-tests against and measures a Path.
 */
package unnamed

interface PathSegment {
    fun attach(target: Path)
    fun hitTest(x: Float, y: Float, target: Path): Boolean
    fun getLength(): Float
}

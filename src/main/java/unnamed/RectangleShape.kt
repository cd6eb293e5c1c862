/*
 * Implements da2 by returning iC1.b of Bs2.b(0L, size), using neither layoutDirection nor density.
 */
package unnamed

class RectangleShape : da2 {
    override fun a(size: Long, layoutDirection: fY0, density: b90): iC1 =
        iC1.b(Bs2.b(0L, size))

    override fun toString() = "RectangleShape"
}

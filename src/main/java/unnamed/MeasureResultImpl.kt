/*
 * Measure result holding a fixed size, alignment lines and a placement block that runs against one
 * of two targets read from layoutNode. m() returns null, so it supplies no extra block.
 */
package unnamed

class MeasureResultImpl(override val width: Int, override val height: Int, val alignmentLines: Map<e7, Int>, val scope: EY0.c, val layoutNode: EY0, val placement: (NJ1.a) -> Unit) : lk1 {
    override fun g(): Map<e7, Int> {
        return alignmentLines
    }

    override fun m(): ((Any?) -> Unit)? {
        return null
    }

    /**
     * The alternate a0 is used only when scope.v0() is true and a0 is non-null; otherwise
     * placement gets layoutNode.a_4.L.b.v.
     */
    override fun l() {
        val useAlternate = scope.v0()
        if (useAlternate) {
            val alternate = layoutNode.a_4.L.b.a0
            if (alternate != null) {
                placement(alternate.v)
                return
            }
        }
        placement(layoutNode.a_4.L.b.v)
    }
}

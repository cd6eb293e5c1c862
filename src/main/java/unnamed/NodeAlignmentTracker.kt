package unnamed

/** Reads positions and alignment lines from the delegate returned by x1(), which must be present. */
class NodeAlignmentTracker(linesOwner: h7) : g7(linesOwner) {
    override fun b(owner: Ev1, offset: Long): Long {
        // Each method here throws NullPointerException when x1() returns null.
        val delegate = owner.x1()!!
        // For example 0x0000000500000003 unpacks to 5 from the high half and 3 from the low half.
        val position = delegate.z
        // Unpacks the two 32-bit halves of the packed position.
        return hy1.i(qj.f((position shr 32).toInt(), (position and 0xffffffffL).toInt()), offset)
    }

    override fun c(owner: Ev1): Map<e7, Int> {
        val delegate = owner.x1()!!
        return delegate.F0().g()
    }

    override fun d(owner: Ev1, line: e7): Int {
        val delegate = owner.x1()!!
        return delegate.I(line)
    }
}

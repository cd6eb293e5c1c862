/*
 * Combines a packed size, the rounded velocity and the aligned initial offset into one packed
 * offset for each call.
 */
package unnamed

class OffsetAnimationTracker(val bias: AlignmentFunction, val velocityAnimation: VelocityTrackerSource) :
    ValueCombiner {
    var lastVelocity: Long = 0

    override fun combine(size: IntDimensions, offset: Long, layoutDirection: LayoutDir, initialOffset: Long): Long {
        val animationVelocity = velocityAnimation.get()
        // When the source velocity is not finite, the last finite one is reused; before any finite
        // value it is 0.
        val currentVelocity = if (SizeChecks.isFinite(animationVelocity)) animationVelocity else this.lastVelocity
        this.lastVelocity = currentVelocity

        val alignedInitialOffset = this.bias.align(initialOffset, 0L, layoutDirection)

        return PackedOffset.plus(PackedOffset.plus(Packing.packInts(size.width, size.height), Packing.roundSize(currentVelocity)), alignedInitialOffset)
    }
}

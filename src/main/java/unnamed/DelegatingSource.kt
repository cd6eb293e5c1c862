/*
 * Answers the four intrinsic-size queries by forwarding each one to whichever
 * IntrinsicMeasurePolicy the state holder currently contains, so replacing the held policy changes
 * the answers without replacing this object. The no-argument and Int constructors both start from
 * FixedMeasurePolicy(0).
 */
package unnamed

class DelegatingSource(initial: IntrinsicMeasurePolicy) : IntrinsicMeasurePolicy {
    val policyState: cH1<IntrinsicMeasurePolicy> =
        StateCollectors.createMutableState(initial, ChangedBits.structuralPolicy)

    constructor() : this(0)

    constructor(i: Int) : this(FixedMeasurePolicy(0))

    override fun minIntrinsicWidth(density: Density): Int {
        return this.policyState.getValue().minIntrinsicWidth(density)
    }

    override fun minIntrinsicHeight(density: Density, layoutDirection: fY0): Int {
        return this.policyState.getValue().minIntrinsicHeight(density, layoutDirection)
    }

    override fun maxIntrinsicWidth(density: Density): Int {
        return this.policyState.getValue().maxIntrinsicWidth(density)
    }

    override fun maxIntrinsicHeight(density: Density, layoutDirection: fY0): Int {
        return this.policyState.getValue().maxIntrinsicHeight(density, layoutDirection)
    }
}

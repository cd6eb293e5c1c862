/*
 * Defines one zero-argument lambda class whose index chooses which of three tasks runs on target.
 * Index 0 keeps a ripple host's node in step with its configured settings, and index 1 refreshes a
 * config source. Any other index wraps a value owner's packed merchantId value in a new
 * PackedValue.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TaskRunnable(
    val index: Int,
    val target: Any?,
) : Lambda<Any?>(0),
    Function0<Any?> {

    override fun invoke(): Any? {
        val target = this.target
        when (index) {
            0 -> {
                val key = RippleLocals.CONFIGURATION
                val host = target as RippleHost
                // Without settings the node is removed; otherwise one is created once.
                if ((LocalReader.current(host, key) as RippleSettings?) == null) {
                    val node = host.node
                    if (node != null) {
                        host.removeNode(node)
                    }
                } else if (host.node == null) {
                    val color = RippleColorSource(host)
                    val alpha = RippleAlphaSource(0, host)
                    RippleDefaults.ALPHA_SPEC
                    val useCommon = RippleFlags.USE_COMMON
                    val bounded = host.bounded
                    val radius = host.radius
                    val interactions = host.interactions
                    // RippleFlags.USE_COMMON picks a CommonRippleNode over a PlatformRippleNode;
                    // both get the same interactions, bounds, radius, color source and alpha
                    // source.
                    val created: RippleNode = if (useCommon) {
                        CommonRippleNode(interactions, bounded, radius, color, alpha)
                    } else {
                        PlatformRippleNode(interactions, bounded, radius, color, alpha)
                    }
                    host.addNode(created)
                    // Storing the node keeps later runs from creating a second one while the
                    // settings stay set.
                    host.node = created
                }
                return Unit
            }

            1 -> {
                (target as ConfigSource).refreshConfig()
                return Unit
            }

            else -> {
                val packed = ((target as ValueOwner).merchantId.value as PackedValue).packed
                return PackedValue(packed)
            }
        }
    }
}

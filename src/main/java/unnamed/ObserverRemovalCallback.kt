/*
 * Callback that, when a composition is passed in, removes observations the recompose scope no
 * longer uses. It works only if the scope's currentVersion still matches the captured index, the
 * captured map equals the scope's trackedValues and the composition is a ScreenEventHandler. Each
 * map entry whose value differs from index is dropped from the composition's observations, from
 * the derived states if nothing else observes it, from the scope's dependencies and finally from
 * the map.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ObserverRemovalCallback(
    @JvmField
    val composable: RecomposeScopeImpl,
    @JvmField
    val index: Int,
    @JvmField
    val instances: MutableObjectIntMap<Any>
) : Lambda<Unit>(1), Function1<ComposeScope?, Unit> {
    override fun invoke(composition: ComposeScope?) {
        val scope = this.composable
        // A mismatch means the scope has moved to another version since this callback was built,
        // so nothing is removed.
        if (scope.currentVersion == this.index) {
            val trackedValues = scope.trackedValues
            val instances = this.instances
            if (instances == trackedValues && composition is ScreenEventHandler) {
                // Walk the occupied slots of the map, eight metadata bytes per group
                val metadata = instances.metadata
                // With fewer than two metadata words, lastIndex is negative and no slots are
                // walked.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Groups whose word fails this mask test are skipped as a whole, without
                        // looking at their eight bytes.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // For i below lastIndex, i - lastIndex is negative, its inverse is
                            // non-negative and the shift gives 0, so count is 8. At i == lastIndex
                            // the inverse is -1, the shift gives 1 and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Only slots whose low byte is below 128 hold an entry.
                                if ((slot and 0xffL) < 128L) {
                                    // Example: group i = 2 and byte j = 3 give position 19 in keys
                                    // and values.
                                    val position = (i shl 3) + j
                                    val instance = instances.keys[position]
                                    // Entries stamped with the current index were read in this
                                    // version and are kept.
                                    val remove = instances.values[position] != this.index
                                    if (remove) {
                                        composition.observations.remove(instance, scope)
                                        if (instance is ParameterizedSource) {
                                            // The derived state is dropped only once no remaining
                                            // observation refers to it.
                                            if (!(composition.observations.map as Resolver).contains(instance)) {
                                                composition.derivedStates.removeScope(instance)
                                            }
                                            val dependencies = scope.trackedDependencies
                                            dependencies?.remove(instance)
                                        }
                                    }
                                    if (remove) {
                                        instances.removeValueAt(position)
                                    }
                                }
                                // The shift brings the next slot's byte into the low eight bits.
                                slot = slot shr 8
                            }
                            // A group with fewer than 8 slots can only be the last one, so the
                            // walk stops there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
        }
    }
}

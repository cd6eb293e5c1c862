/*
 * A rule that says whether it applies to a target and supplies a PropertyAccessor.
 */
package unnamed

interface TargetRule<Target> {
    fun supports(target: Target): Boolean

    fun getSpec(): PropertyAccessor
}

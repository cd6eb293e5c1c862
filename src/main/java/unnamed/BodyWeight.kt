/*
 * Holds an onboarding time, an optional weight goal and a unit string.
 */
package unnamed

/**
 * Equality is still generated from these three properties only, since equals is not overridden.
 */
data class BodyWeight(
    val onboardingTimestamp: Long,
    val weightGoal: Float?,
    val unit: String,
) {
    // Also covers the animatePoints flag, which is always false.
    override fun hashCode(): Int =
        ((onboardingTimestamp.hashCode() * 31 + (weightGoal?.hashCode() ?: 0)) * 31 + unit.hashCode()) * 31 + false.hashCode()

    override fun toString(): String =
        "BodyWeight(onboardingTimestamp=$onboardingTimestamp, weightGoal=$weightGoal, unit=$unit, animatePoints=false)"
}

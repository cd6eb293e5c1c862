package unnamed

/** The health goals picked, as the onboarding request sends them (reasonsToJoin). */
class HealthGoalMapper {
    fun map(input: List<HealthGoal>): List<HealthGoal> = input.toList()
}

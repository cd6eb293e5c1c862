package unnamed

/** The onboarding request sends the health goals and quit reasons the user picked. */
typealias HealthGoal2 = HealthGoal
typealias ProgressBarrier = QuitReason

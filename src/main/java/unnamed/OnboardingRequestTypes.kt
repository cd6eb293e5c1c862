package unnamed

/** The onboarding request sends the quit reasons the user picked. */
typealias ProgressBarrier = QuitReason

package unnamed

/** The log explanation screen: its content, and whether it is still loading. */
data class ExplanationState(val isLoading: Boolean, val explanationData: ExplanationData)

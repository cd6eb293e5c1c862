package unnamed

/** The barriers to change picked, as the onboarding request sends them (barriersToChange). */
class ReasonListMapper {
    fun map(input: List<QuitReason>): List<ProgressBarrier> = input.toList()
}

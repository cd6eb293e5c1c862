package unnamed

/** A goals mapping of the repository: the goals computed from an input (e.g. a habit's tasks). */
interface GoalsSource<I, O> {
    suspend operator fun invoke(input: I): O
}

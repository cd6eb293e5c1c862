package unnamed

/** Turns one item the backend sent into what the app shows (a banner, a goal, a schedule). */
interface GoalsSource<in T, out R> {
    suspend operator fun invoke(dataItem: T): R
}

/*
 * Picks the newer of two viewport hints: the higher generationId wins, equal generations are
 * decided by MediaLoader.isNewerHint for this loadType, and previous is kept otherwise.
 */
package unnamed

internal class NewerLoadStateSelector(
    val loadType: LoadType,
) : suspend (GenerationalViewportHint, GenerationalViewportHint) -> GenerationalViewportHint {
    override suspend fun invoke(previous: GenerationalViewportHint, current: GenerationalViewportHint): GenerationalViewportHint {
        return when {
            current.generationId > previous.generationId -> current
            current.generationId < previous.generationId -> previous
            MediaLoader.isNewerHint(current.hint, previous.hint, loadType) -> current
            else -> previous
        }
    }
}

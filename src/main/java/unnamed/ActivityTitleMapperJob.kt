package unnamed

import kotlinx.coroutines.CoroutineScope

// Maps the activity's title through the use case's repository
class ActivityTitleMapperJob(
    private val owner: GetActivityTitleMapperUseCase,
    private val event: ActivityEvent
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // This throws ClassCastException if colorMapper is not a UnitRepository.
        val colorMapper = owner.colorMapper as UnitRepository
        return colorMapper.mapTitle(event.time, event.ordinal, null)
    }
}
